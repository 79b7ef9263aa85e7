/*
 * Pairs a Double rating with an Int total; neither is range-checked.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

data class ReviewsStats(
    val rating: Double,
    val total: Int
)
