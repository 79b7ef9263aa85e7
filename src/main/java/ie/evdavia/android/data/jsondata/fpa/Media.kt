/*
 * Holds an advert's images, spinner, video and video provider, and passes them through an Android
 * Parcel by hand. writeToParcel and the Parcel constructor must keep the same field order, since a
 * Parcel stores no field names.
 */
package ie.evdavia.android.data.jsondata.fpa

import android.os.Parcel
import android.os.Parcelable
import com.nordavex.evdavia.jsondata.fpa.Image
import com.nordavex.evdavia.jsondata.fpa.StockItemSpinner
import com.nordavex.evdavia.jsondata.fpa.StockItemVideo
import kotlinx.parcelize.parcelableCreator

data class Media(
    val images: List<Image>,
    val stockItemSpinner: StockItemSpinner,
    val stockItemVideo: StockItemVideo,
    val videoProvider: String?
) : Parcelable {
    // Reads fields in the same order writeToParcel writes them: image count and images first
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcelableCreator<Image>().createFromParcel(parcel) },
        StockItemSpinner.CREATOR.createFromParcel(parcel),
        StockItemVideo.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count written first tells the reading constructor how many images to create; an
        // empty list writes 0 and reads back empty.
        parcel.writeInt(images.size)
        images.forEach {
            image -> image.writeToParcel(parcel, flags)
        }
        stockItemSpinner.writeToParcel(parcel, flags)
        stockItemVideo.writeToParcel(parcel, flags)
        // writeString accepts null, so a missing provider reads back as null.
        parcel.writeString(videoProvider)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this companion to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
