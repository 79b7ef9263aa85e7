package ie.evdavia.android.data.jsondata.fpa

/**
 * The engine part of an advert's specification; the size may be missing or blank.
 */
data class Engine(
    val sizeLitres: String?
)
