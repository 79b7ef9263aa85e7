/*
 * Groups dealer details as nullable strings; distance is held as text, not a number.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class DealerDetailSummary(
    val dealerId: String?,
    val dealerName: String?,
    val distanceInMiles: String?,
    val location: String?,
    val sellerType: String?,
    val town: String?
)
