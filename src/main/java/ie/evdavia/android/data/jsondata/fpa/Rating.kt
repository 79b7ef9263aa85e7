/*
 * Carries six nullable rating strings and moves them through a Parcel. writeToParcel and Creator
 * share one fixed field order, because the Parcel holds values only by position.
 */
package ie.evdavia.android.data.jsondata.fpa

import android.os.Parcel
import android.os.Parcelable

data class Rating(val comfortRating: String?,
                  val greenRating: String?,
                  val handlingRating: String?,
                  val reliabilityRating: String?,
                  val runningCostRating: String?,
                  val safetyRating: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(comfortRating)
        writeString(greenRating)
        writeString(handlingRating)
        writeString(reliabilityRating)
        writeString(runningCostRating)
        writeString(safetyRating)
    }

    class Creator : Parcelable.Creator<Rating> {
        /**
         * Six reads in declaration order, with comfortRating first and safetyRating last,
         * mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Rating = Rating(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<Rating?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = Creator()
    }
}
