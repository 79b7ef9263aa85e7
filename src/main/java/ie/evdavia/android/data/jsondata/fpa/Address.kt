/*
 * Holds a postal address; city, postcode and town are typed Any.
 */
package ie.evdavia.android.data.jsondata.fpa

data class Address(
    val address: String,
    val city: Any,
    val county: String,
    val postcode: Any,
    val town: Any
)
