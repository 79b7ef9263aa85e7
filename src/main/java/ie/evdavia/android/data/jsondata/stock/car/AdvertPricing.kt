/*
 * Groups price values; every field is nullable and has no default.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class AdvertPricing(
    val euroPrice: Int?,
    val hasFinanceInformation: Boolean?,
    val price: Int?
)
