/*
 * Opening-hours text for each of the seven weekdays, one non-null String per day.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

data class Open(
    val friday: String,
    val monday: String,
    val saturday: String,
    val sunday: String,
    val thursday: String,
    val tuesday: String,
    val wednesday: String
)
