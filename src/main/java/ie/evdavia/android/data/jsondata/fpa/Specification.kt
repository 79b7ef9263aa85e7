/*
 * Read-only vehicle specification values; seats is typed Any, so readers must type-check it.
 */
package ie.evdavia.android.data.jsondata.fpa

data class Specification(
	val bodyType: String,
	val derivative: String,
	val doors: Int,
	val engine: Engine,
	val fuel: String,
	val make: String,
	val model: String,
	val seats: Any,
	val transmission: String,
	val vehicleCategory: String
)
