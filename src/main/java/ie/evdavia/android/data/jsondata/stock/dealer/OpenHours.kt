/*
 * Pairs free extra text with the seven-day Open schedule.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

data class OpenHours(
    val extraText: String,
    val `open`: Open
)
