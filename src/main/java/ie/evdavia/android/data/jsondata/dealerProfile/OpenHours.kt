/*
 * Pairs nullable weekday hours with extra text; backticks let the modifier keyword open serve as a
 * name.
 */
package ie.evdavia.android.data.jsondata.dealerProfile

data class OpenHours(
    val `open`: Open?,
    val extraText: String?
)
