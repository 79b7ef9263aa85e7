/*
 * Holds one filter: an optional enabled flag, three optional lists of Item (items, max, min), a
 * name and a type. It can be written to and rebuilt from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must use the same field order: enabled, items, max, min, name, type.
 * Nested Item values use Item's own layout inside each list.
 */
package ie.evdavia.android.data.jsondata.filter.car

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterItem(
    val enabled: Boolean?,
    val items: List<Item>?,
    val max: List<Item>?,
    val min: List<Item>?,
    val name: String?,
    val type: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItem> = Creator()
    }

    class Creator : Parcelable.Creator<FilterItem> {
        /**
         * Kotlin evaluates these arguments left to right, so the reads follow the write order.
         * Each list's size is read once, before any of its nested Items are read.
         */
        override fun createFromParcel(parcel: Parcel): FilterItem {
            // Each nullable value is preceded by a presence flag; lists also carry their size
            return FilterItem(
                if (0 != parcel.readInt()) parcel.readInt() != 0 else null,
                if (0 != parcel.readInt()) ArrayList<Item>().apply { for (i in 0 until parcel.readInt()) add(Item.CREATOR.createFromParcel(parcel)) } else null,
                if (0 != parcel.readInt()) ArrayList<Item>().apply { for (i in 0 until parcel.readInt()) add(Item.CREATOR.createFromParcel(parcel)) } else null,
                if (0 != parcel.readInt()) ArrayList<Item>().apply { for (i in 0 until parcel.readInt()) add(Item.CREATOR.createFromParcel(parcel)) } else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FilterItem?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    /**
     * Example: enabled=true, items=[a, b], max=null writes 1, 1, then 1, 2, a, b, then 0 for max.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enabled == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }

        if (items == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) item.writeToParcel(parcel, flags)
        }

        if (max == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(max.size)
            for (item in max) item.writeToParcel(parcel, flags)
        }

        if (min == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(min.size)
            for (item in min) item.writeToParcel(parcel, flags)
        }

        // Parcel strings handle null themselves, so name and type need no presence flag.
        parcel.writeString(name)
        parcel.writeString(type)
    }
}
