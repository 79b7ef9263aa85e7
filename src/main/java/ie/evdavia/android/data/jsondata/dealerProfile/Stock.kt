/*
 * Holds nullable stock counts; total is not computed from car and van here.
 */
package ie.evdavia.android.data.jsondata.dealerProfile

data class Stock(
    val car: Int?,
    val total: Int?,
    val van: Int?
)
