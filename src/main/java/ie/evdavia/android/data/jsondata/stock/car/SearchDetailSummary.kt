/*
 * Bundles channel, fuel type, mileage, Mmv, transmission, vrm and year into one summary, all of
 * them nullable.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class SearchDetailSummary(
    val channel: String?,
    val fuelType: String?,
    val mileage: Int?,
    val mmv: Mmv?,
    val transmission: String?,
    val vrm: String?,
    val year: Int?
)
