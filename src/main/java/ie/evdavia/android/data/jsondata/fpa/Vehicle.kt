/*
 * Read-only record of a vehicle's appearance, history and registration.
 */
package ie.evdavia.android.data.jsondata.fpa

/**
 * taxBand is typed Any; check its runtime type before use.
 */
data class Vehicle(
	val colour: String,
	val condition: String,
	val features: List<String>,
	val ieYearHalfYear: String,
	val manufacturerColour: String,
	val mileage: Mileage,
	val motDate: String,
	val owners: Int,
	val registration: String,
	val registrationDate: String,
	val registrationYear: Int,
	val taxBand: Any,
	val usedApproved: Boolean
)
