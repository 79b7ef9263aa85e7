/*
 * Holds one dealer's profile, nesting address, location, marketing, opening-hours and stock
 * objects alongside contact details.
 */
package ie.evdavia.android.data.jsondata.dealerProfile

/**
 * Location, name, both logos, all phone numbers and website are nullable, so callers must check
 * them before use.
 */
data class DealerProfile(
    val address: Address,
    val capabilities: List<String>,
    val dealerLogo: String?,
    val emailContactable: Boolean,
    val id: String,
    val location: Location?,
    val marketing: Marketing,
    val name: String?,
    val openHours: OpenHours,
    val premisesLogo: String?,
    val stock: Stock,
    val telephoneOne: String?,
    val telephoneTwo: String?,
    val whatsappNumber: String?,
    val website: String?
)
