/*
 * Value holder for make, model and derivative strings, compared field by field.
 */
package com.nordavex.evdavia.jsondata.fpa

data class Mmv(
        val cleanMake: String,
        val cleanModel: String,
        val derivative: String
)
