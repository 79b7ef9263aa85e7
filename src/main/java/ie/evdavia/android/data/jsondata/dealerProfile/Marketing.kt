/*
 * Holds a dealer's marketing details; every field except the non-null Boolean simi may be null.
 */
package ie.evdavia.android.data.jsondata.dealerProfile

data class Marketing(
    val aaBadge: String?,
    val dealerLogo: String?,
    val mobileImage: String?,
    val profileImage: String?,
    val searchStandoutLogo: String?,
    val simi: Boolean,
    val tradingSince: String?,
    val welcomeText: String?
)
