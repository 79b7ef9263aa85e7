/*
 * Bundles an advert identifier with its non-null advertiser, media, sale, details, specification
 * and vehicle parts.
 */
package ie.evdavia.android.data.jsondata.fpa

data class Fpa(
    val advertId: String,
    val advertiser: Advertiser,
    val media: Media,
    val sale: Sale,
    val details: Details,
    val specification: Specification,
    val vehicle: Vehicle
)
