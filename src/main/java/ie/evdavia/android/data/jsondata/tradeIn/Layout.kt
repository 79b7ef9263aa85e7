/*
 * Immutable trade-in layout pairing body type text with an integer door count.
 */
package ie.evdavia.android.data.jsondata.tradeIn

data class Layout(
    val bodyType: String,
    val numberOfDoors: Int
)
