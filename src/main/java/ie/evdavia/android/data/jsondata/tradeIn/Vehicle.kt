/*
 * Immutable make, model and derivative strings naming the vehicle inside TradeIn.
 */
package ie.evdavia.android.data.jsondata.tradeIn

data class Vehicle(
    val derivative: String,
    val make: String,
    val model: String
)
