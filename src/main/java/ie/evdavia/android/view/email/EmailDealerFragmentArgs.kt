/*
 * Carries the three navigation arguments for the email-dealer screen and converts them to and from
 * a Bundle or a SavedStateHandle. The writers and readers share the keys "publicReference",
 * "dealerId" and "lead", so renaming a key means changing it on both sides. publicReference and
 * lead are required and must be non-null, while dealerId falls back to the constructor default
 * when its key is absent. The lead is stored as Parcelable if LeadResponse implements it,
 * otherwise as Serializable, and every path throws UnsupportedOperationException if it implements
 * neither.
 */
package ie.evdavia.android.view.email

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import ie.evdavia.android.data.jsondata.lead.LeadResponse
import java.io.Serializable

data class EmailDealerFragmentArgs(
  val publicReference: String,
  val lead: LeadResponse,
  val dealerId: String = "\"\""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("publicReference", this.publicReference)
    result.putString("dealerId", this.dealerId)
    // Parcelable is tested first, so a type implementing both interfaces is written as Parcelable.
    // The cast cannot fail once the class check passes.
    if (Parcelable::class.java.isAssignableFrom(LeadResponse::class.java)) {
      result.putParcelable("lead", this.lead as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LeadResponse::class.java)) {
      result.putSerializable("lead", this.lead as Serializable)
    } else {
      throw UnsupportedOperationException(LeadResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and the same Parcelable-first order as toBundle, so fromSavedStateHandle
   * reads back exactly what this writes.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("publicReference", this.publicReference)
    result.set("dealerId", this.dealerId)
    if (Parcelable::class.java.isAssignableFrom(LeadResponse::class.java)) {
      result.set("lead", this.lead as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LeadResponse::class.java)) {
      result.set("lead", this.lead as Serializable)
    } else {
      throw UnsupportedOperationException(LeadResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EmailDealerFragmentArgs {
      // Setting the class loader before any read lets the bundle rebuild a LeadResponse stored as
      // Parcelable or Serializable.
      bundle.setClassLoader(EmailDealerFragmentArgs::class.java.classLoader)
      val __publicReference : String?
      if (bundle.containsKey("publicReference")) {
        __publicReference = bundle.getString("publicReference")
        // A key that is present but holds null is rejected. Only a missing dealerId key gets a
        // default.
        if (__publicReference == null) {
          throw IllegalArgumentException("Argument \"publicReference\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"publicReference\" is missing and does not have an android:defaultValue")
      }
      val __dealerId : String?
      if (bundle.containsKey("dealerId")) {
        __dealerId = bundle.getString("dealerId")
        if (__dealerId == null) {
          throw IllegalArgumentException("Argument \"dealerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Same value as the constructor default for dealerId.
        __dealerId = "\"\""
      }
      val __lead : LeadResponse?
      if (bundle.containsKey("lead")) {
        if (Parcelable::class.java.isAssignableFrom(LeadResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(LeadResponse::class.java)) {
          // bundle.get returns the stored object whichever form it was written in. The cast throws
          // ClassCastException if the key holds a non-null value of another type.
          __lead = bundle.get("lead") as LeadResponse?
        } else {
          throw UnsupportedOperationException(LeadResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__lead == null) {
          throw IllegalArgumentException("Argument \"lead\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lead\" is missing and does not have an android:defaultValue")
      }
      // The constructor order is publicReference, lead, dealerId, which differs from the order the
      // values are read.
      return EmailDealerFragmentArgs(__publicReference, __lead, __dealerId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EmailDealerFragmentArgs {
      // Mirrors fromBundle with the same required keys, null checks and dealerId fallback, but
      // sets no class loader.
      val __publicReference : String?
      if (savedStateHandle.contains("publicReference")) {
        __publicReference = savedStateHandle["publicReference"]
        if (__publicReference == null) {
          throw IllegalArgumentException("Argument \"publicReference\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"publicReference\" is missing and does not have an android:defaultValue")
      }
      val __dealerId : String?
      if (savedStateHandle.contains("dealerId")) {
        __dealerId = savedStateHandle["dealerId"]
        if (__dealerId == null) {
          throw IllegalArgumentException("Argument \"dealerId\" is marked as non-null but was passed a null value")
        }
      } else {
        __dealerId = "\"\""
      }
      val __lead : LeadResponse?
      if (savedStateHandle.contains("lead")) {
        if (Parcelable::class.java.isAssignableFrom(LeadResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(LeadResponse::class.java)) {
          __lead = savedStateHandle["lead"]
        } else {
          throw UnsupportedOperationException(LeadResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__lead == null) {
          throw IllegalArgumentException("Argument \"lead\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lead\" is missing and does not have an android:defaultValue")
      }
      return EmailDealerFragmentArgs(__publicReference, __lead, __dealerId)
    }
  }
}
