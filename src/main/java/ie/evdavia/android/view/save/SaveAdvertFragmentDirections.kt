/*
 * Builds the navigation actions that leave the saved-advert screen: one to search results with two
 * boolean arguments, and one to the save destination with no arguments. The class cannot be
 * instantiated, so callers use the companion factory functions.
 */
package ie.evdavia.android.view.save

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.nordavex.evdavia.R

class SaveAdvertFragmentDirections private constructor() {
  private data class ActionSaveAdvertFragmentToNavigationSearchResults(
    val filter: Boolean = false,
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_saveAdvertFragment_to_navigation_search_results

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, holding both flags under the keys "filter" and
        // "isDealer", which are false unless given.
        val result = Bundle()
        result.putBoolean("filter", this.filter)
        result.putBoolean("isDealer", this.isDealer)
        return result
      }
  }

  companion object {
    public fun actionSaveAdvertFragmentToNavigationSearchResults(filter: Boolean = false,
        isDealer: Boolean = false): NavDirections =
        ActionSaveAdvertFragmentToNavigationSearchResults(filter, isDealer)

    public fun actionSaveAdvertFragmentToNavigationSave(): NavDirections =
        ActionOnlyNavDirections(R.id.action_saveAdvertFragment_to_navigation_save)
  }
}
