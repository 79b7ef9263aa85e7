/*
 * Parcelable wrapper around one nullable URL string that writeToParcel stores and the CREATOR
 * companion reads back.
 */
package com.nordavex.evdavia.jsondata.fpa

import android.os.Parcel
import android.os.Parcelable

data class StockItemVideo(
    val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StockItemVideo> {
        override fun createFromParcel(parcel: Parcel): StockItemVideo {
            // Reads the single string written above; a null url stays null after the round trip.
            return StockItemVideo(parcel.readString())
        }

        override fun newArray(size: Int): Array<StockItemVideo?> {
            return arrayOfNulls(size)
        }
    }
}
