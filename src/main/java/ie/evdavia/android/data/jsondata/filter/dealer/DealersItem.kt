/*
 * Immutable record of a name, type, enabled flag and Item list.
 */
package ie.evdavia.android.data.jsondata.filter.dealer

import ie.evdavia.android.data.jsondata.filter.car.Item

data class DealersItem(
    val enabled: Boolean,
    val items: List<Item>,
    val name: String,
    val type: String
)
