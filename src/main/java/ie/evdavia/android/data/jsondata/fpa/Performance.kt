/*
 * Carries fifteen nullable text fields and lets Android pass them between components through a
 * Parcel. writeToParcel writes the fields in declaration order, and Creator reads them back in
 * that same order, because a Parcel stores values by position, not by name. The static CREATOR
 * field exposes Creator to the framework.
 */
package ie.evdavia.android.data.jsondata.fpa

import android.os.Parcel
import android.os.Parcelable

data class Performance(val compressor: String?,
                       val computer: String?,
                       val drive: String?,
                       val emissions: String?,
                       val engineSize: String?,
                       val fuelSystem: String?,
                       val litres: String?,
                       val mainService: String?,
                       val maxSpeed: String?,
                       val numberOfCylinders: String?,
                       val parkingSpace: String?,
                       val performance: String?,
                       val power: String?,
                       val transmission: String?,
                       val zeroToSixty: String?) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each field is written as a nullable string. Reordering, adding or removing a line here needs
     * the same change in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(compressor)
        writeString(computer)
        writeString(drive)
        writeString(emissions)
        writeString(engineSize)
        writeString(fuelSystem)
        writeString(litres)
        writeString(mainService)
        writeString(maxSpeed)
        writeString(numberOfCylinders)
        writeString(parkingSpace)
        writeString(performance)
        writeString(power)
        writeString(transmission)
        writeString(zeroToSixty)
    }

    class Creator : Parcelable.Creator<Performance> {
        /**
         * Reads fifteen strings by position, so the first read fills compressor and the last fills
         * zeroToSixty, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Performance = Performance(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<Performance?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Performance> = Creator()
    }
}
