/*
 * Groups a required, non-null list of Item values with a type string that may be null.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class Result(
    val items: List<Item>,
    val type: String?
)
