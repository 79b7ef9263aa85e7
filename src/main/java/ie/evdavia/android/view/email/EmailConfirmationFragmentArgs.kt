/*
 * Holds the one required navigation argument, dealerId, and moves it to and from a Bundle or a
 * SavedStateHandle under the key "dealer_id". Both readers throw IllegalArgumentException when the
 * key is absent or maps to null. An empty string is accepted and passed through unchanged.
 */
package ie.evdavia.android.view.email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EmailConfirmationFragmentArgs(
  val dealerId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("dealer_id", this.dealerId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("dealer_id", this.dealerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailConfirmationFragmentArgs {
      // Sets the class loader the Bundle uses when it unparcels its contents.
      bundle.setClassLoader(EmailConfirmationFragmentArgs::class.java.classLoader)
      val __dealerId : String?
      if (bundle.containsKey("dealer_id")) {
        __dealerId = bundle.getString("dealer_id")
        // containsKey is true even for a key stored with a null value, so null must be rejected
        // separately.
        if (__dealerId == null) {
          throw IllegalArgumentException("Argument \"dealer_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dealer_id\" is missing and does not have an android:defaultValue")
      }
      return EmailConfirmationFragmentArgs(__dealerId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailConfirmationFragmentArgs {
      val __dealerId : String?
      if (savedStateHandle.contains("dealer_id")) {
        // The indexed get is typed by the declared String? of __dealerId. A stored value of
        // another type would fail the cast rather than give null.
        __dealerId = savedStateHandle["dealer_id"]
        if (__dealerId == null) {
          throw IllegalArgumentException("Argument \"dealer_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"dealer_id\" is missing and does not have an android:defaultValue")
      }
      return EmailConfirmationFragmentArgs(__dealerId)
    }
  }
}
