package ie.evdavia.android.data.jsondata.fpa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The dimension figures of an advert's specification, as the server sends them. Parcelable so the
 * all-specification screen can take it as a navigation argument.
 */
@Parcelize
data class Dimensions(
    val bootCapacity: String?,
    val bootLoadCapacity: String?,
    val dateIntroduced: String?,
    val doors: String?,
    val frontHeadroom: String?,
    val frontLegRoom: String?,
    val fuelTank: String?,
    val grossWeight: String?,
    val height: String?,
    val length: String?,
    val rearHeadroom: String?,
    val turningCircle: String?,
    val tyres: String?,
    val wheelbase: String?,
    val wheels: String?,
    val width: String?
) : Parcelable
