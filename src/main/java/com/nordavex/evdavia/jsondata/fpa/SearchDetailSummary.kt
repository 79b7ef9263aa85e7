/*
 * Summary record that nests an Mmv; category is untyped Any, unlike the other fields.
 */
package com.nordavex.evdavia.jsondata.fpa

data class SearchDetailSummary(
        val category: Any,
        val channel: String,
        val fuelType: String,
        val mileage: Int,
        val mmv: Mmv,
        val transmission: String,
        val vrm: String,
        val year: Int
)
