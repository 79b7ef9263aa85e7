/*
 * Builds the ordered key-fact list for a car from an Fpa, and the file's functions are exposed to
 * Java under the class name KeyFactsFactory.
 */
@file:JvmName("KeyFactsFactory")

package ie.evdavia.android.view.fpa.keyFacts

import ie.evdavia.android.data.jsondata.fpa.Fpa

/**
 * Facts appear in call order; null results are skipped, while the engine fact is always added.
 */
fun keyFactViewsByCreatingForCars(fpa: Fpa): List<KeyFact> = mutableListOf<KeyFact>().apply {
    val factory = KeyFactFactory()

    factory.createForYear(fpa.vehicle.registrationYear.toString())?.let { add(it) }
    factory.createForBodyType(fpa.specification.bodyType)?.let { add(it) }
    factory.createForMileage(fpa.vehicle.mileage.mileageKm.toString())?.let { add(it) }
    factory.createForTransmission(fpa.specification.transmission)?.let { add(it) }
    factory.createForEngineSize(fpa.specification).let { add(it) }
    factory.createForTotalDoors(fpa.specification.doors)?.let { add(it) }
    factory.createForTotalOwners(fpa.vehicle.owners)?.let { add(it) }
    factory.createForNct(fpa.vehicle.motDate)?.let { add(it) }
    factory.createForColor(fpa.vehicle.colour)?.let { add(it) }
}
