/*
 * Holds one dealer's details; equals, hashCode and copy come from all eighteen properties.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

/**
 * Only name may be null; salesPerson and trustPilotId, typed Any, accept any non-null value.
 */
data class Result(
    val address: Address,
    val capabilities: List<String>,
    val dealerLogo: String,
    val emailContactable: Boolean,
    val franchises: List<String>,
    val id: String,
    val location: Location,
    val marketing: Marketing,
    val name: String?,
    val openHours: OpenHours,
    val premisesLogo: String,
    val reviewsStats: ReviewsStats,
    val salesPerson: Any,
    val stock: Stock,
    val telephoneOne: String,
    val telephoneTwo: String,
    val trustPilotId: Any,
    val website: String
)
