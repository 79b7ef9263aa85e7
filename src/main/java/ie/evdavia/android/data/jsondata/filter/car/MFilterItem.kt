/*
 * A smaller filter with a mutable enabled flag, an optional item list, a name and a type. It uses
 * FilterItem's flag-then-value Parcel layout but has no max or min lists. Creator must read in the
 * write order: enabled, items, name, type. A flag of 0 means null, and any other flag means a
 * value follows.
 */
package ie.evdavia.android.data.jsondata.filter.car

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MFilterItem(
    var enabled: Boolean?,
    val items: List<Item>?,
    val name: String?,
    val type: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFilterItem> = Creator()
    }

    class Creator : Parcelable.Creator<MFilterItem> {
        override fun createFromParcel(parcel: Parcel): MFilterItem {
            // Named arguments still evaluate in the order written here, so reordering them would
            // shift the Parcel reads and misread every later field.
            return MFilterItem(
                enabled = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },

                items = if (parcel.readInt() != 0) ArrayList<Item>().apply {
                    // The size int is read once, when the range is built, before the loop reads
                    // that many nested Items.
                    for (i in 0 until parcel.readInt()) {
                        add(Item.CREATOR.createFromParcel(parcel))
                    }
                } else {
                    null
                },

                name = parcel.readString(),
                type = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MFilterItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // enabled is a var, so it is compared to true rather than smart-cast after the null
            // check.
            parcel.writeInt(if (enabled == true) 1 else 0)
        }

        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so Creator knows how many Items to read back.
            parcel.writeInt(items.size)
            for (i in items) {
                i.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

}
