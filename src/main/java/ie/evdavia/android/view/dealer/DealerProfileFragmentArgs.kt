/*
 * Holds the single required navigation argument dealerId for the dealer profile screen. It
 * converts that argument to and from a Bundle or a SavedStateHandle, both under the key
 * "dealer_id". Reading is strict in both directions: a missing key or a null value raises
 * IllegalArgumentException, and no default is used.
 */
package ie.evdavia.android.view.dealer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DealerProfileFragmentArgs(
  val dealerId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("dealer_id", this.dealerId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("dealer_id", this.dealerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DealerProfileFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = DealerProfileFragmentArgs::class.java.classLoader
      val __dealerId : String?
      if (bundle.containsKey("dealer_id")) {
        __dealerId = bundle.getString("dealer_id")
        // The key can exist with a null value, for example after putString("dealer_id", null).
        // That case is rejected separately from a missing key.
        if (__dealerId == null) {
          throw IllegalArgumentException("Argument \"dealer_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dealer_id\" is missing and does not have an android:defaultValue")
      }
      return DealerProfileFragmentArgs(__dealerId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DealerProfileFragmentArgs {
      val __dealerId : String?
      if (savedStateHandle.contains("dealer_id")) {
        // The untyped get result is assigned to String?, so a non-null value of another type would
        // fail as a cast rather than as the null check below.
        __dealerId = savedStateHandle["dealer_id"]
        if (__dealerId == null) {
          throw IllegalArgumentException("Argument \"dealer_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dealer_id\" is missing and does not have an android:defaultValue")
      }
      return DealerProfileFragmentArgs(__dealerId)
    }
  }
}
