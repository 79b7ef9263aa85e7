/*
 * Pairs a nullable integer euroPrice with nullable poa and vatIncluded flags.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class PriceDetail(
    val euroPrice: Int?,
    val poa: Boolean?,
    val vatIncluded: Boolean?
)
