/*
 * Wraps a nullable Summary, so callers must null-check before reading it.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class Item(
    val summary: Summary?
)
