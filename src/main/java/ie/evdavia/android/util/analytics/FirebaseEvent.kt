/*
 * Plain value pairing an analytics event name with a context string.
 */
package ie.evdavia.android.util.analytics

data class FirebaseEvent(val eventName: String, val context: String)
