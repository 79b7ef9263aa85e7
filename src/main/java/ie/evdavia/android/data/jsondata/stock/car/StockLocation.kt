/*
 * Holds city and county strings, both nullable, so either may be absent.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class StockLocation(
    val city: String?,
    val county: String?
)
