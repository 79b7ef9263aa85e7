/*
 * Carries two navigation arguments, a public reference string and a featured flag, and converts
 * them to and from a Bundle or a SavedStateHandle under the same key names. Both readers throw
 * IllegalArgumentException when a key is missing or the reference is null, so toBundle followed by
 * fromBundle gives back an equal value.
 */
package com.nordavex.evdavia.view.fpa

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FPAFragmentArgs(
  val publicReference: String,
  val isFeatured: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("publicReference", this.publicReference)
    result.putBoolean("isFeatured", this.isFeatured)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["publicReference"] = this.publicReference
    result["isFeatured"] = this.isFeatured
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FPAFragmentArgs {
      // Sets the loader before any read so the bundle unparcels its contents with this class's
      // loader.
      bundle.classLoader = FPAFragmentArgs::class.java.classLoader
      val __publicReference : String?
      if (bundle.containsKey("publicReference")) {
        __publicReference = bundle.getString("publicReference")
        if (__publicReference == null) {
          throw IllegalArgumentException("Argument \"publicReference\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"publicReference\" is missing and does not have an android:defaultValue")
      }
      val __isFeatured : Boolean
      if (bundle.containsKey("isFeatured")) {
        // getBoolean falls back to false instead of returning null, so this path needs no null
        // check, unlike the handle path below.
        __isFeatured = bundle.getBoolean("isFeatured")
      } else {
        throw IllegalArgumentException("Required argument \"isFeatured\" is missing and does not have an android:defaultValue")
      }
      return FPAFragmentArgs(__publicReference, __isFeatured)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FPAFragmentArgs {
      val __publicReference : String?
      if (savedStateHandle.contains("publicReference")) {
        __publicReference = savedStateHandle["publicReference"]
        if (__publicReference == null) {
          throw IllegalArgumentException("Argument \"publicReference\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"publicReference\" is missing and does not have an android:defaultValue")
      }
      val __isFeatured : Boolean?
      if (savedStateHandle.contains("isFeatured")) {
        // The handle holds boxed values, so a key that is present but maps to null reaches the
        // check below instead of reading as false.
        __isFeatured = savedStateHandle["isFeatured"]
        if (__isFeatured == null) {
          throw IllegalArgumentException("Argument \"isFeatured\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isFeatured\" is missing and does not have an android:defaultValue")
      }
      return FPAFragmentArgs(__publicReference, __isFeatured)
    }
  }
}
