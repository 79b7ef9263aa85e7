/*
 * Turns single vehicle attributes into KeyFact entries for display, each builder pairing a
 * KeyFactType with display text. Most builders return null when their input is null or out of
 * range, so callers can skip that fact, while the engine builder always returns one. The methods
 * share no state and can be called in any order.
 */
package ie.evdavia.android.view.fpa.keyFacts

import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.data.jsondata.fpa.Specification
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.BODY_TYPE_CAR
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.COLOR
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.DOORS
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.ENGINE
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.FUEL_FOSSIL
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.MILEAGE
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.MOT_EXPIRES
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.OWNERS
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.TRANSMISSION
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType.YEAR

class KeyFactFactory {

    // Common

    fun createForYear(year: String?): KeyFact? {
        year?.let {
            return KeyFact(YEAR, it)
        }
        return null
    }

    fun createForBodyType(bodyType: String?): KeyFact? {
        bodyType?.let {
            return KeyFact(BODY_TYPE_CAR, it)
        }
        return null
    }

    /**
     * Parses the text as an Int, so non-numeric text throws NumberFormatException, and zero or a
     * negative value gives null. For example, "45000" yields the number formatted by
     * Utils.formatNumber followed by " km".
     */
    fun createForMileage(mileageKms: String?): KeyFact? {
        mileageKms?.let {
            if (it.toInt() > 0) {
                return KeyFact(MILEAGE, "${Utils.formatNumber(it.toInt())} km")
            }
        }
        return null
    }

    /**
     * Unlike createForMileage, this passes the text through unparsed and without a unit, so any
     * non-null string gives a fact.
     */
    fun createForTradeInMileage(mileageKms: String?): KeyFact? {
        mileageKms?.let {
            return KeyFact(MILEAGE, it)
        }
        return null
    }

    fun createForTransmission(transmission: String?): KeyFact? {
        transmission?.let {
            return KeyFact(TRANSMISSION, it)
        }
        return null
    }

    fun createForFuelType(fuelType: String?): KeyFact? {
        fuelType?.let {
            return KeyFact(FUEL_FOSSIL, it)
        }
        return null
    }

    /**
     * Prefixes the fuel with the litre size when one is present: sizeLitres "1.6" and fuel
     * "Petrol" give "1.6L Petrol". A null or blank size leaves just the fuel, which may itself be
     * null.
     */
    fun createForEngineSize(specification: Specification): KeyFact {
        val title = if (specification.engine.sizeLitres.isNullOrBlank()) {
            specification.fuel
        } else {
            "${specification.engine.sizeLitres}L ${specification.fuel}"
        }
        return KeyFact(ENGINE, title)

    }

    fun createForTotalDoors(vehicleDoors: Int?): KeyFact? {
        vehicleDoors?.let {
            if (it > 0) {
                return KeyFact(DOORS, "$it doors")
            }
        }
        return null
    }

    /**
     * Uses the singular only for exactly one owner: 1 gives "1 owner", 3 gives "3 owners", and
     * zero or a negative value gives null.
     */
    fun createForTotalOwners(previousOwners: Int?): KeyFact? {
        previousOwners?.let {
            if (it == 1) {
                return KeyFact(OWNERS, "$it owner")
            } else if (it > 1) {
                return KeyFact(OWNERS, "$it owners")
            }
        }
        return null
    }

    fun createForNct(motExpires: String?): KeyFact? {
        motExpires?.let {
            return KeyFact(MOT_EXPIRES, it)
        }
        return null
    }

    fun createForColor(vehicleColour: String?): KeyFact? {
        vehicleColour?.let {
            return KeyFact(COLOR, it)
        }
        return null
    }

}
