/*
 * Defines a list of FilterItem entries built on ArrayList. Each override just calls the ArrayList
 * version, so it behaves exactly like a plain mutable list.
 */
package ie.evdavia.android.data.jsondata.filter.car

import androidx.annotation.Keep

@Keep
class Filter : ArrayList<FilterItem>() {
    override fun contains(element: FilterItem): Boolean = super.contains(element)

    override val size: Int
        get() = super.size

    override fun indexOf(element: FilterItem): Int = super.indexOf(element)

    override fun lastIndexOf(element: FilterItem): Int = super.lastIndexOf(element)

    override fun remove(element: FilterItem): Boolean = super.remove(element)

    override fun removeAt(index: Int): FilterItem = super.removeAt(index)
}
