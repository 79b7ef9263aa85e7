/*
 * Holds three paging counts: current page, total pages and total results.
 */
package ie.evdavia.android.data

data class StockResult(
    val page: Int,
    val totalPages: Int,
    val totalResults: Int
)
