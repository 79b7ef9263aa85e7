/*
 * Describes the vehicle within a listing summary: colour, condition, mileage, registration and
 * ownership details.
 */
package ie.evdavia.android.data.jsondata.stock.car

/**
 * All fields are nullable, and features holds untyped elements (List<Any>).
 */
data class Vehicle(
    val colour: String?,
    val condition: String?,
    val features: List<Any>?,
    val ieYearHalfYear: String?,
    val manufacturerColour: String?,
    val mileage: Mileage?,
    val motDate: String?,
    val owners: Int?,
    val registration: String?,
    val registrationDate: String?,
    val registrationYear: Int?,
    val taxBand: String?,
    val usedApproved: Boolean?
)
