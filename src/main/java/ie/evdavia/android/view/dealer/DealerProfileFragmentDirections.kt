/*
 * Builds the navigation actions that leave the dealer screens. Each companion factory returns a
 * NavDirections that pairs a destination action id with an argument Bundle, and the navigation
 * component reads both when the action is run. The two argument-carrying classes are private, so
 * callers reach them only through the factories. The Bundle is rebuilt on every read of arguments.
 */
package ie.evdavia.android.view.dealer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R
import ie.evdavia.android.data.jsondata.lead.LeadResponse
import java.io.Serializable

class DealerProfileFragmentDirections private constructor() {
  /**
   * dealerId defaults to a two-character string of double quotes, not an empty string. The factory
   * repeats the same default, so leaving it out at either level yields the same value.
   */
  private data class ActionDealerProfileFragmentToEmailDealerFragment(
    val publicReference: String,
    val lead: LeadResponse,
    val dealerId: String = "\"\""
  ) : NavDirections {
    override val actionId: Int = R.id.action_dealerProfileFragment_to_emailDealerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("publicReference", this.publicReference)
        result.putString("dealerId", this.dealerId)
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. If it implements neither, the exception is thrown when arguments is read at
        // navigation time, not when the object is built.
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
  }

  private data class ActionDealerFPAFragmentToFpaFragment(
    val publicReference: String,
    val isFeatured: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_dealerFPAFragment_to_fpaFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("publicReference", this.publicReference)
        // Keys here must match the argument names the fpa destination reads: "publicReference" and
        // "isFeatured".
        result.putBoolean("isFeatured", this.isFeatured)
        return result
      }
  }

  companion object {
    fun actionDealerProfileFragmentToEmailDealerFragment(
      publicReference: String,
      lead: LeadResponse,
      dealerId: String = "\"\""
    ): NavDirections = ActionDealerProfileFragmentToEmailDealerFragment(publicReference, lead,
        dealerId)

    fun actionDealerFPAFragmentToFpaFragment(publicReference: String, isFeatured: Boolean):
        NavDirections = ActionDealerFPAFragmentToFpaFragment(publicReference, isFeatured)

    /**
     * This action carries no arguments, so its Bundle is empty.
     */
    fun actionDealerFPAFragmentToSearchCarFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dealerFPAFragment_to_searchCarFilterFragment)
  }
}
