/*
 * Builds the navigation requests for the four actions leading away from the dealer results screen.
 * The class cannot be instantiated, so callers use the companion factories. Each factory returns
 * either a private data class that packs its argument into a Bundle, or an ActionOnlyNavDirections
 * that carries only the action id.
 */
package ie.evdavia.android.view.search.results.dealer

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.nordavex.evdavia.R

class DealerResultsFragmentDirections private constructor() {
  private data class ActionDealerResultsFragmentToDealerFPAFragment(
    val dealerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_dealerResultsFragment_to_dealerFPAFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() = Bundle().apply {
      this.putString("dealer_id", this@ActionDealerResultsFragmentToDealerFPAFragment.dealerId)
    }
  }

  private data class ActionDealerResultsFragmentToSearchFragment(
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_dealerResultsFragment_to_searchFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() = Bundle().apply {
      this.putBoolean("isDealer", this@ActionDealerResultsFragmentToSearchFragment.isDealer)
        }
      }

  companion object {
    fun actionDealerResultsFragmentToDealerFPAFragment(dealerId: String): NavDirections =
        ActionDealerResultsFragmentToDealerFPAFragment(dealerId)

    /**
     * This action takes no arguments, so the generic action-only directions are enough.
     */
    fun actionDealerResultsFragmentToSearchDealerFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dealerResultsFragment_to_searchDealerFilterFragment)

    fun actionDealerResultsFragmentToSearchFragment(isDealer: Boolean = false): NavDirections =
        ActionDealerResultsFragmentToSearchFragment(isDealer)

    fun actionDealerResultsFragmentToSearchCarFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dealerResultsFragment_to_searchCarFilterFragment)
  }
}
