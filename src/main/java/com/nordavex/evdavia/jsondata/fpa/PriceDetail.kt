/*
 * Price flags and amounts; gbpPrice is typed Any, so callers must cast it.
 */
package com.nordavex.evdavia.jsondata.fpa

data class PriceDetail(
        val auction: Boolean,
        val euroPrice: Int,
        val gbpPrice: Any,
        val poa: Boolean,
        val vatIncluded: Boolean
)
