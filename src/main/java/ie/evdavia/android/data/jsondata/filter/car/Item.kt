/*
 * One selectable option with an optional count, name, parent and selected state. It is stored in a
 * Parcel inside FilterItem and MFilterItem lists. The write order is count, name, parent,
 * selected, and Creator must read in that same order.
 */
package ie.evdavia.android.data.jsondata.filter.car

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Item(
    val count: Int?,
    val name: String?,
    val parent: String?,
    var selected: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(name)
        parcel.writeString(parent)
        if (selected == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // selected is a var, so Kotlin cannot smart-cast it after the null check; the !!
            // covers that.
            parcel.writeInt(if (selected!!) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = Creator()
    }

    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // A flag of 0 gives null without reading a value; any nonzero flag reads the next int.
            return Item(
                if (0 != parcel.readInt()) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (0 != parcel.readInt()) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }

    }
}
