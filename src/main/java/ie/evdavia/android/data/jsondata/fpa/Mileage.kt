/*
 * Holds a mileage reading as two integer fields plus a unit of unspecified type.
 */
package ie.evdavia.android.data.jsondata.fpa

data class Mileage(val mileage: Int,
                   val mileageKm: Int,
                   val unit: Any)
