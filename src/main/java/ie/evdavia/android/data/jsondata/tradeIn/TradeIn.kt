/*
 * Root record that nests Description, History, Layout, Performance and Vehicle; its own vrm is
 * stored apart from History.vrm, and nothing keeps the two equal.
 */
package ie.evdavia.android.data.jsondata.tradeIn

data class TradeIn(
    val condition: String,
    val description: Description,
    val history: History,
    val layout: Layout,
    val mileage: Int,
    val mileageUnit: String,
    val partExchangeId: String,
    val performance: Performance,
    val vehicle: Vehicle,
    val vrm: String
)
