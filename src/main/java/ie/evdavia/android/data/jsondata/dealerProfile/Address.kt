/*
 * Holds address parts as strings, any of the five of which may be null.
 */
package ie.evdavia.android.data.jsondata.dealerProfile

data class Address(
    val address: String?,
    val city: String?,
    val county: String?,
    val postcode: String?,
    val town: String?
)
