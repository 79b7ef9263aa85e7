/*
 * Collects advert text, pricing, finance and two check flags, every one nullable, so absent data
 * arrives as null.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class Sale(
    val advertDescription: String?,
    val advertPricing: AdvertPricing?,
    val advertTitle: String?,
    val cartellChecked: Boolean?,
    val aaApproved:Boolean?,
    val finance: Finance?
)
