/*
 * Parcelable record of an optional enabled flag, Item list, name and type. writeToParcel and
 * Creator.createFromParcel must keep the same field order: enabled, items, name, type.
 */
package ie.evdavia.android.data.jsondata.filter.dealer

import android.os.Parcel
import android.os.Parcelable
import ie.evdavia.android.data.jsondata.filter.car.Item

data class MDealerItem(
        var enabled: Boolean?,
        val items: List<Item>?,
        val name: String?,
        val type: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present value is flag 1 then 1 or 0, so true writes 1,1 and null writes a single
            // 0.
            parcel.writeInt(if (enabled!!) 1 else 0)
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count precedes the elements so the reader knows how many Item records to read.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // No flag here: writeString records null itself and readString returns it as null.
        parcel.writeString(name)
        parcel.writeString(type)
    }

    class Creator : Parcelable.Creator<MDealerItem> {
        override fun createFromParcel(parcel: Parcel): MDealerItem {
            // Any nonzero stored value reads back as true.
            val enabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var items: ArrayList<Item>? = null
            if (!(parcel.readInt() == 0)) {
                val n = parcel.readInt()
                items = ArrayList(n)
                // With n of 0 this range is empty, giving an empty but non-null list.
                for (i in 0..n - 1) {
                    items.add(Item.CREATOR.createFromParcel(parcel))
                }
            }
            val name = parcel.readString()
            val type = parcel.readString()
            return MDealerItem(enabled, items, name, type)
        }

        override fun newArray(size: Int): Array<MDealerItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MDealerItem> = Creator()
    }
}
