/*
 * Holds a nullable list of Result entries alongside nullable page, totalPages and totalResults
 * counters.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class Stock(
    val page: Int?,
    val results: List<Result>?,
    val totalPages: Int?,
    val totalResults: Int?
)
