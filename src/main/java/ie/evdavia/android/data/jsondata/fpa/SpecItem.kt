/*
 * Read-only name-and-description pair, compared by value as a data class.
 */
package ie.evdavia.android.data.jsondata.fpa

data class SpecItem(
	val name: String,
	val description: String
)
