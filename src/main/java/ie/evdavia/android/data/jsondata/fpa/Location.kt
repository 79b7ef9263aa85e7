package ie.evdavia.android.data.jsondata.fpa

/**
 * Where the dealer is. Either coordinate may be null when the server has no position.
 */
data class Location(
    val latitude: Double?,
    val longitude: Double?
)
