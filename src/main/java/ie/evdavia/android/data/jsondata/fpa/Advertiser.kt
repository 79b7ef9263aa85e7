/*
 * Describes an advertiser: its address, contact channels, logos, review statistics, seller type
 * and capabilities.
 */
package ie.evdavia.android.data.jsondata.fpa

/**
 * Only advertiserId, location and the three phone numbers are nullable, so callers must handle
 * them missing.
 */
data class Advertiser(
    val address: Address,
    val advertiserId: String?,
    val advertiserName: String,
    val capabilities: List<String>,
    val dealerLogo: String,
    val emailContactable: Boolean,
    val location: Location?,
    val premisesLogo: String,
    val reviewsStats: ReviewsStats,
    val sellerType: String,
    val telephoneOne: String?,
    val telephoneTwo: String?,
    val whatsappNumber: String?,
    val tola: Boolean,
    val website: String
)
