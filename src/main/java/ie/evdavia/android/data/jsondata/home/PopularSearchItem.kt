/*
 * Immutable value holding one popular search entry's image URL, params, text and type.
 */
package ie.evdavia.android.data.jsondata.home

data class PopularSearchItem (
    val imageUrl: String,
    val params: String,
    val text: String,
    val type: String
)
