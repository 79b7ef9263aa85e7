/*
 * Builds the navigation action from the email-dealer screen to the email-confirmation screen,
 * carrying a dealer id. Callers use the companion factory, and the private data class supplies the
 * action id and argument bundle.
 */
package ie.evdavia.android.view.email

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

/**
 * The private constructor prevents instances, so the companion factory is the only entry point.
 */
class EmailDealerFragmentDirections private constructor() {
  private data class ActionEmailDealerFragmentToEmailConfirmationFragment(val dealerId: String) :
      NavDirections {
    override val actionId: Int = R.id.action_emailDealerFragment_to_emailConfirmationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receiving screen must read this exact key. It is spelled differently from the
        // "dealerId" key used in EmailDealerFragmentArgs.
        result.putString("dealer_id", this.dealerId)
        return result
      }
  }

  companion object {
    fun actionEmailDealerFragmentToEmailConfirmationFragment(dealerId: String): NavDirections =
        ActionEmailDealerFragmentToEmailConfirmationFragment(dealerId)
  }
}
