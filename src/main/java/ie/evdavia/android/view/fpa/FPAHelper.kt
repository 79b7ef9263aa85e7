/*
 * Maps each key-fact type to the drawable shown as its icon and returns that resource id.
 */
package ie.evdavia.android.view.fpa

import com.nordavex.evdavia.R
import ie.evdavia.android.view.fpa.keyFacts.KeyFactType

/**
 * The when is an expression with no else branch, so it compiles only while every KeyFactType case
 * is listed; adding a type therefore means adding its icon here. The plain and the automatic or
 * manual transmission types each get their own icon.
 */
fun getKeyFactIconForType(keyFactType: KeyFactType) = when (keyFactType) {
    KeyFactType.YEAR -> R.drawable.ic_calendar
    KeyFactType.BODY_TYPE_CAR -> R.drawable.ic_car
    KeyFactType.MILEAGE -> R.drawable.ic_speedometer
    KeyFactType.TRANSMISSION -> R.drawable.ic_gearbox
    KeyFactType.MOT_EXPIRES -> R.drawable.ic_nct
    KeyFactType.COLOR -> R.drawable.ic_colour
    KeyFactType.DOORS -> R.drawable.ic_doors
    KeyFactType.ENGINE -> R.drawable.ic_engine
    KeyFactType.ENGINE_BRAKE_HORSE_POWER -> R.drawable.icon_engine_power
    KeyFactType.FUEL_ELECTRIC -> R.drawable.ic_electric
    KeyFactType.FUEL_FOSSIL -> R.drawable.ic_fuel
    KeyFactType.OWNERS -> R.drawable.ic_owner
    KeyFactType.SEATS -> R.drawable.ic_seats
    KeyFactType.SERVICE_HISTORY -> R.drawable.ic_service_history
    KeyFactType.TRANSMISSION_AUTOMATIC -> R.drawable.icon_gearbox_auto
    KeyFactType.TRANSMISSION_MANUAL -> R.drawable.icon_gearbox_manual
}
