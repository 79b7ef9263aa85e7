/*
 * Holds one non-null String per weekday, declared in alphabetical rather than week order.
 */
package ie.evdavia.android.data.jsondata.dealerProfile

data class Open(
    val friday: String,
    val monday: String,
    val saturday: String,
    val sunday: String,
    val thursday: String,
    val tuesday: String,
    val wednesday: String
)
