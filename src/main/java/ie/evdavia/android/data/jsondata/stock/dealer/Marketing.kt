/*
 * Dealer marketing data: images, text and the simi flag are typed, while brandingBanner and
 * videoUrl are typed Any.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

data class Marketing(
    val aaBadge: String,
    val brandingBanner: Any,
    val dealerLogo: String,
    val mobileImage: String,
    val profileImage: String,
    val searchStandoutLogo: String,
    val simi: Boolean,
    val tradingSince: String,
    val videoUrl: Any,
    val welcomeText: String
)
