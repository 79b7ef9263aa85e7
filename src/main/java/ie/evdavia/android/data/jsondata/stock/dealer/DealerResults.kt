/*
 * One page of dealer results; every field is nullable, so callers must null-check each.
 */
package ie.evdavia.android.data.jsondata.stock.dealer

data class DealerResults(
    val page: Int?,
    val results: List<Result>?,
    val totalPages: Int?,
    val totalResults: Int?
)
