/*
 * Carries the search screen's single navigation argument, isDealer, which defaults to false. It
 * converts that argument to and from a Bundle or a SavedStateHandle under the key "isDealer".
 */
package ie.evdavia.android.view.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SearchFragmentArgs(
  val isDealer: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDealer", this.isDealer)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isDealer", this.isDealer)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFragmentArgs {
      // Sets the class loader before any read, the usual step for a Bundle that may hold parcelled
      // values.
      bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
      val __isDealer : Boolean
      // A missing key falls back to false instead of raising an error.
      if (bundle.containsKey("isDealer")) {
        __isDealer = bundle.getBoolean("isDealer")
      } else {
        __isDealer = false
      }
      return SearchFragmentArgs(__isDealer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
      val __isDealer : Boolean?
      if (savedStateHandle.contains("isDealer")) {
        __isDealer = savedStateHandle["isDealer"]
        // A key that is present but holds null is rejected, because isDealer is a non-null
        // Boolean; only a missing key falls back to false.
        if (__isDealer == null) {
          throw IllegalArgumentException("Argument \"isDealer\" of type boolean does not support null values")
        }
      } else {
        __isDealer = false
      }
      return SearchFragmentArgs(__isDealer)
    }
  }
}
