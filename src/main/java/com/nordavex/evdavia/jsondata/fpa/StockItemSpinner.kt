/*
 * Pair of nullable strings that can travel in an Android Parcel: writeToParcel stores external
 * then internal, and the CREATOR companion rebuilds the object from that order.
 */
package com.nordavex.evdavia.jsondata.fpa

import android.os.Parcel
import android.os.Parcelable

data class StockItemSpinner (
    val external: String?,
    val internal: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(external)
        parcel.writeString(internal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StockItemSpinner> {
        override fun createFromParcel(parcel: Parcel): StockItemSpinner {
            // Reads back in write order; swapping the reads would exchange the two fields.
            return StockItemSpinner(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StockItemSpinner?> {
            return arrayOfNulls(size)
        }
    }
}
