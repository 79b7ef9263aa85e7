/*
 * Carries two required navigation arguments, a non-null url and a spin flag, between a Bundle or
 * SavedStateHandle and a typed value. The to-methods write both values under the keys "url" and
 * "spin", and the from-methods read the same keys back, so those key strings must match on both
 * sides. Either reader throws IllegalArgumentException when a key is absent or url is null, since
 * neither argument has a default.
 */
package ie.evdavia.android.view.fpa

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    public val url: String,
    public val spin: Boolean
) : NavArgs {
  public fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("url", this.url)
    __result.putBoolean("spin", this.spin)
    return __result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result["url"] = this.url
    __result["spin"] = this.spin
    return __result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // Sets the class loader before any key is read, so the bundle unparcels its contents with
      // this class's loader.
      bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __spin : Boolean
      if (bundle.containsKey("spin")) {
        // getBoolean returns a primitive, so no null check is needed here, unlike the
        // SavedStateHandle path.
        __spin = bundle.getBoolean("spin")
      } else {
        throw IllegalArgumentException("Required argument \"spin\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__url, __spin)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __spin : Boolean?
      if (savedStateHandle.contains("spin")) {
        // SavedStateHandle stores values as objects, so a present key holding null must be
        // rejected explicitly for the Boolean.
        __spin = savedStateHandle["spin"]
        if (__spin == null) {
          throw IllegalArgumentException("Argument \"spin\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spin\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__url, __spin)
    }
  }
}
