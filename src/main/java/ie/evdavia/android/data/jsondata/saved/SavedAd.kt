package ie.evdavia.android.data.jsondata.saved

/**
 * The server's current state of one saved advert (`ci/saved-ads`). Property names are the JSON keys.
 */
data class SavedAd(
    val id: String,
    val status: String?,
    val price: Double?,
    val derivative: String?,
    val county: String?,
    val yearHalfYear: String?
)
