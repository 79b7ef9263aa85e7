/*
 * Models one vehicle listing linked to an advert, gathering dealer, price, images, sale, stock
 * location and vehicle details. FPAData holds a list of these.
 */
package com.nordavex.evdavia.jsondata.fpa

import ie.evdavia.android.data.jsondata.fpa.Sale
import ie.evdavia.android.data.jsondata.fpa.Vehicle

/**
 * Fields typed Any take whatever the JSON supplies, so callers must cast them before use.
 */
data class AssociatedVehicle(
    val capabilities: List<String>,
    val dealerDetailSummary: DealerDetailSummary,
    val dealerReference: Any,
    val engineSize: String,
    val engineSizeCC: String,
    val franchiseListing: Any,
    val hasVehicleSpin: Boolean,
    val imageDetails: List<ImageDetail>,
    val premiumListing: Boolean,
    val priceDetail: PriceDetail,
    val publicReference: String,
    val sale: Sale,
    val searchDetailSummary: SearchDetailSummary,
    val stockLocation: StockLocation,
    val vehicle: Vehicle,
    val videoLink: Any
)
