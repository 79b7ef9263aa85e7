/*
 * Wraps a single nullable Int, mileageKm, compared by value as a data class.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class Mileage(
    val mileageKm: Int?
)
