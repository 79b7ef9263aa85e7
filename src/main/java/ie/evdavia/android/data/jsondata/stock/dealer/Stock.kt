/*
 * Three Int counts; total is never checked against car plus truck.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

data class Stock(
    val car: Int,
    val total: Int,
    val truck: Int
)
