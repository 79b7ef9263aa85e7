/*
 * Holds three optional MDealerItem selections and an optional result count, and moves them through
 * an Android Parcel. writeToParcel and Creator.createFromParcel mirror each other field by field,
 * so both must change together. The filters list is not parcelled, so a restored instance has it
 * empty until getFiltersList runs.
 */
package ie.evdavia.android.data.jsondata.filter.dealer

import android.os.Parcel
import android.os.Parcelable

data class MDealerFilter(
        var name: MDealerItem? = null,
        var make: MDealerItem? = null,
        var county: MDealerItem? = null,

        var dealerResultCount : Int? =null) : Parcelable {
    /**
     * Reassigned on every getFiltersList call, so a reference taken earlier does not see later
     * changes.
     */
    var filters : ArrayList<MDealerItem?> = ArrayList()

    /**
     * Order is always name, make, county, with null slots kept, so the result always holds three
     * entries.
     */
    fun getFiltersList () : ArrayList<MDealerItem?> {
        filters = ArrayList ()
        filters.add(name)
        filters.add(make)
        filters.add(county)
        return filters
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The item writes its own fields right after the flag, inline in the same parcel.
            name!!.writeToParcel(parcel, flags)
        }
        if (make == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            make!!.writeToParcel(parcel, flags)
        }
        if (county == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            county!!.writeToParcel(parcel, flags)
        }
        if (dealerResultCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dealerResultCount!!)
        }
    }

    class Creator : Parcelable.Creator<MDealerFilter> {
        override fun createFromParcel(parcel: Parcel): MDealerFilter {

            var name: MDealerItem? = null
            // Flags are read in the writer's order; a null name reads only 0, then make's flag and
            // bytes follow.
            if (!(parcel.readInt() == 0)) {
                name = MDealerItem.CREATOR.createFromParcel(parcel)
            }

            var make: MDealerItem? = null
            if (!(parcel.readInt() == 0)) {
                make = MDealerItem.CREATOR.createFromParcel(parcel)
            }
            var county: MDealerItem? = null
            if (!(parcel.readInt() == 0)) {
                county = MDealerItem.CREATOR.createFromParcel(parcel)
            }
            var dealerResultCount: Int? = null
            if (!(parcel.readInt() == 0)) {
                dealerResultCount = parcel.readInt()
            }
            return MDealerFilter(name, make, county, dealerResultCount)
        }

        override fun newArray(size: Int): Array<MDealerFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MDealerFilter> = Creator()
    }
}
