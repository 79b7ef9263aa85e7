/*
 * Pairs two image URL strings, either of which may be null.
 */
package ie.evdavia.android.data.jsondata.stock.car

data class ImageDetail(
    val fullSizeImageUrl: String?,
    val imageResizeUrl: String?
)
