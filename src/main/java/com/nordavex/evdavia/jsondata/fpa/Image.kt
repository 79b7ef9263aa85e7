/*
 * Two image URLs that Parcelize lets pass between Android components.
 */
package com.nordavex.evdavia.jsondata.fpa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(val fullSizeImageUrl: String,
                 val imageResizeUrl: String
) : Parcelable
