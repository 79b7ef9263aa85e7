/*
 * Read-only value holder for one sale advert, whose finance may be null.
 */
package ie.evdavia.android.data.jsondata.fpa

data class Sale(
	val advertDescription: String,
	val advertPricing: AdvertPricing,
	val advertTitle: String,
	val cartellChecked: Boolean,
	val aaApproved: Boolean,
	val finance: Finance?
)
