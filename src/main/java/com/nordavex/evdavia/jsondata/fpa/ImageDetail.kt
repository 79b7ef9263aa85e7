/*
 * Immutable value pair of two image URL strings, compared by value.
 */
package com.nordavex.evdavia.jsondata.fpa

data class ImageDetail(
        val fullSizeImageUrl: String,
        val imageResizeUrl: String
)
