/*
 * Holds twelve nullable strings covering charging times, consumption, range and running cost, and
 * makes them Parcelable so Android can pass them between components. writeToParcel writes every
 * field as a string in declaration order. CREATOR.createFromParcel rebuilds the object by reading
 * exactly twelve strings back in that same order. No count or tag is stored, so both lists must
 * always change together.
 */
package ie.evdavia.android.data.jsondata.fpa

import android.os.Parcel
import android.os.Parcelable

data class Running(
    val chargingTime3Pin: String?,
    val chargingTimeFast: String?,
    val chargingTimeHome: String?,
    val combined100km: String?,
    val combinedVehicleRangeKM: String?,
    val costPerTank: String?,
    val country100km: String?,
    val fuelConsumptionCombined: String?,
    val fuelConsumptionCountry: String?,
    val fuelConsumptionTown: String?,
    val urban100km: String?,
    val wltpRange: String?
)  : Parcelable {

    /**
     * A null field is written as a null string and read back as null, so no field needs a default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chargingTime3Pin)
        parcel.writeString(chargingTimeFast)
        parcel.writeString(chargingTimeHome)
        parcel.writeString(combined100km)
        parcel.writeString(combinedVehicleRangeKM)
        parcel.writeString(costPerTank)
        parcel.writeString(country100km)
        parcel.writeString(fuelConsumptionCombined)
        parcel.writeString(fuelConsumptionCountry)
        parcel.writeString(fuelConsumptionTown)
        parcel.writeString(urban100km)
        parcel.writeString(wltpRange)
    }

    /**
     * Returns 0 because only strings are flattened and none of them is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Running> {
        // Fields are read back in the order writeToParcel wrote them
        override fun createFromParcel(parcel: Parcel): Running {
            // Arguments are positional: the first string read becomes chargingTime3Pin and the
            // twelfth becomes wltpRange.
            return Running(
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
        }

        /**
         * Slots start as null and are filled by the framework when it reads a typed array of
         * Running.
         */
        override fun newArray(size: Int): Array<Running?> {
            return arrayOfNulls(size)
        }
    }
}
