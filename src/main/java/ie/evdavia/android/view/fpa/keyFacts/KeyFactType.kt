/*
 * Lists the kinds of key fact, each with a readable title. Several kinds share a title, such as
 * both fuel kinds and the three transmission kinds.
 */
package ie.evdavia.android.view.fpa.keyFacts

enum class KeyFactType(val title: String) {

    YEAR(title = "Year"),
    BODY_TYPE_CAR(title = "Body type"),
    MILEAGE(title = "Mileage"),
    TRANSMISSION(title = "Transmission"),
    MOT_EXPIRES(title = "Mot Expires"),
    COLOR(title = "Color"),
    DOORS(title = "Number of doors"),
    ENGINE(title = "Engine size"),
    ENGINE_BRAKE_HORSE_POWER(title = "Engine power"),
    FUEL_ELECTRIC(title = "Fuel type"),
    FUEL_FOSSIL(title = "Fuel type"),
    OWNERS(title = "Previous owners"),
    SEATS(title = "Number of seats"),
    SERVICE_HISTORY(title = "Service history"),
    TRANSMISSION_AUTOMATIC(title = "Transmission"),
    TRANSMISSION_MANUAL(title = "Transmission");

    companion object {
        /**
         * Looks up a kind by its exact, case-sensitive constant name; null or an unmatched name
         * gives null.
         */
        fun fromString(type: String?): KeyFactType? = entries.associateBy { it.name }[type]
    }

}
