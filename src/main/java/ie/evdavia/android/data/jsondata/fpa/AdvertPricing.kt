/*
 * Holds an advert's prices plus finance-information and price-on-application flags.
 */
package ie.evdavia.android.data.jsondata.fpa

data class AdvertPricing(
    val euroPrice: Int,
    val hasFinanceInformation: Boolean,
    val price: Int,
    val priceOnApplication: Boolean
)
