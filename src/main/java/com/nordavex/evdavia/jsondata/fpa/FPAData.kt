/*
 * Top-level payload pairing one Fpa record with its associated vehicle listings.
 */
package com.nordavex.evdavia.jsondata.fpa

import ie.evdavia.android.data.jsondata.fpa.Fpa

data class FPAData(
    val associatedVehicles: List<AssociatedVehicle>,
    val fpa: Fpa
)
