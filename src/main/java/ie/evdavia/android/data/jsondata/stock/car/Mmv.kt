/*
 * Groups the cleanMake, cleanModel and derivative text fields, any of which may be null.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class Mmv(
    val cleanMake: String?,
    val cleanModel: String?,
    val derivative: String?
)
