/*
 * Immutable trade-in performance: engine capacity as an integer, plus fuel type and transmission.
 */
package ie.evdavia.android.data.jsondata.tradeIn

data class Performance(
    val engineCapacity: Int,
    val fuelType: String,
    val transmission: String
)
