/*
 * Kinds of tracking item; each selects which name is logged.
 */
package ie.evdavia.android.util.analytics

enum class TrackType {
    EVENT, PAGE, SCREEN
}
