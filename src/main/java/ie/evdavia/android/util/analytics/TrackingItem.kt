/*
 * Serializable map of tracking values keyed by TrackingKey strings and tagged with a TrackType.
 * put normalises each value and keeps a comma-joined search_criteria entry in step with criterion
 * keys. duplicate gives a copy with its own map, so changes to the copy leave the source
 * unchanged.
 */
package ie.evdavia.android.util.analytics

import java.io.Serializable
import java.util.LinkedHashMap
import java.util.Locale

data class TrackingItem(val trackType: TrackType, val dataMap: MutableMap<String, String> = LinkedHashMap()) : Serializable {

    fun put(trackingKey: TrackingKey, value: String?) {
        // Null or blank values are ignored. Others are lowercased with the default locale and
        // spaces become hyphens, e.g. "Land Rover" is stored as "land-rover".
        if (!value.isNullOrBlank()) {
            dataMap.put(trackingKey.key, value.lowercase(Locale.getDefault()).replace(" ", "-"))

            // Each criterion put appends its hyphenated key name, e.g. MAKE then MIN_PRICE gives
            // "make,min-price"; putting the same key again appends it a second time.
            if (trackingKey.isSearchCriterion) {
                val searchCriteria = dataMap[TrackingKey.SEARCH_CRITERIA.key]
                val trackingKeyValue = trackingKey.key.replace("_", "-")

                if (searchCriteria.isNullOrBlank()) {
                    dataMap.put(TrackingKey.SEARCH_CRITERIA.key, trackingKeyValue)
                } else {
                    dataMap.put(TrackingKey.SEARCH_CRITERIA.key, "$searchCriteria,$trackingKeyValue")
                }
            }
        }
    }
    fun duplicate() = copy(dataMap = dataMap.toMutableMap())

    fun get(trackingKey: TrackingKey): String? {
        return dataMap[trackingKey.key]
    }

    override fun toString(): String {
        val builder = StringBuilder("TrackingItem: \n{\n[$trackType]\n")
        dataMap.forEach {
            builder.append("${it.key} : ${it.value}\n")
        }
        return builder.append("}").toString()
    }
}
