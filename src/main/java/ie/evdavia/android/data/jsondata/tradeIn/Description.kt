/*
 * Holds a trade-in's colour as one immutable, non-null string value.
 */
package ie.evdavia.android.data.jsondata.tradeIn

data class Description(
    val colour: String
)
