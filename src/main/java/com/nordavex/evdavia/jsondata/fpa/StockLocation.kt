/*
 * Location pair where county is a String but city is untyped Any.
 */
package com.nordavex.evdavia.jsondata.fpa

data class StockLocation(
        val city: Any,
        val county: String
)
