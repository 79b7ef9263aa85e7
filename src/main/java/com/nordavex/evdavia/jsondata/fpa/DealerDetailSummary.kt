/*
 * Dealer summary for a listing. Distance, location and town are untyped Any values.
 */
package com.nordavex.evdavia.jsondata.fpa

data class DealerDetailSummary(
    val dealerId: String,
    val dealerLogo: String,
    val dealerName: String,
    val distanceInMiles: Any,
    val location: Any,
    val sellerType: String,
    val town: Any
)
