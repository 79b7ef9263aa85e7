/*
 * Holds sixteen nullable strings for safety equipment, NCAP scores and warranty text, and makes
 * them Parcelable so Android can carry them in a Bundle or Intent. writeToParcel and
 * CREATOR.createFromParcel form a matched pair. Each one writes or reads the sixteen strings in
 * declaration order, with no field count or tag to realign them.
 */
package ie.evdavia.android.data.jsondata.fpa

import android.os.Parcel
import android.os.Parcelable

data class Safety(
    val abs: String?,
    val airbags: String?,
    val discBrakes: String?,
    val duskSensor: String?,
    val electronicTractControl: String?,
    val frontAirbag: String?,
    val headLights: String?,
    val ledLights: String?,
    val ncapAdultOccupant: String?,
    val ncapChildOccupant: String?,
    val ncapOverall: String?,
    val ncapPedestrian: String?,
    val occupantSwitchOff: String?,
    val parkingDistanceSensors: String?,
    val sideCurtainAirbag: String?,
    val vehicleWarranty: String?,
)  : Parcelable {

    /**
     * flags is ignored, so the written bytes are the same whether or not this is a return value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abs)
        parcel.writeString(airbags)
        parcel.writeString(discBrakes)
        parcel.writeString(duskSensor)
        parcel.writeString(electronicTractControl)
        parcel.writeString(frontAirbag)
        parcel.writeString(headLights)
        parcel.writeString(ledLights)
        parcel.writeString(ncapAdultOccupant)
        parcel.writeString(ncapChildOccupant)
        parcel.writeString(ncapOverall)
        parcel.writeString(ncapPedestrian)
        parcel.writeString(occupantSwitchOff)
        parcel.writeString(parkingDistanceSensors)
        parcel.writeString(sideCurtainAirbag)
        parcel.writeString(vehicleWarranty)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, because the Parcelable framework looks up that static
     * field when unparcelling Safety.
     */
    companion object CREATOR : Parcelable.Creator<Safety> {
        // Fields are read back in the order writeToParcel wrote them
        override fun createFromParcel(parcel: Parcel): Safety {
            // Arguments are positional, so a new field must be added at the same place here, in
            // writeToParcel and in the constructor. If one extra read is inserted before
            // ncapOverall, for example, every later field receives its neighbour's value.
            return Safety(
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
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, ready for the framework to
         * fill.
         */
        override fun newArray(size: Int): Array<Safety?> {
            return arrayOfNulls(size)
        }
    }
}
