/*
 * Groups one stock listing's summary data, with the vehicle, price, sale, dealer and location
 * parts held as separate nested types.
 */
package ie.evdavia.android.data.jsondata.stock.car

/**
 * Only dealerReference is non-null, so callers must null-check every other field before using it.
 */
data class Summary(
    val capabilities: List<String>?,
    val dealerDetailSummary: DealerDetailSummary?,
    val dealerReference: String,
    val engineSize: String?,
    val engineSizeCC: String?,
    val franchiseListing: String?,
    val hasVehicleSpin: Boolean?,
    val imageDetails: List<ImageDetail>?,
    val premiumListing: Boolean?,
    val priceDetail: PriceDetail?,
    val publicReference: String?,
    val sale: Sale?,
    val searchDetailSummary: SearchDetailSummary?,
    val stockLocation: StockLocation?,
    val vehicle: Vehicle?,
    val videoLink: String?
)
