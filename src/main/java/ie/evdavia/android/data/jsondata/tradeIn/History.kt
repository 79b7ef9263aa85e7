/*
 * Immutable trade-in history: MOT date, previous owner count, registration year and vrm.
 */
package ie.evdavia.android.data.jsondata.tradeIn

data class History(
    val motDate: String,
    val previousOwners: Int,
    val registrationYear: Int,
    val vrm: String
)
