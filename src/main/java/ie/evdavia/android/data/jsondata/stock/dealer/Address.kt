/*
 * Address record whose city, postcode and town are typed Any, not String.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

data class Address(
    val address: String,
    val city: Any,
    val county: String,
    val postcode: Any,
    val town: Any
)
