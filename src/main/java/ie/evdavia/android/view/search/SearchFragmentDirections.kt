/*
 * Builds the NavDirections objects used to leave the search screen, each pairing a navigation
 * action id with the arguments it carries. The class has a private constructor and its directions
 * classes are private, so callers get instances only through the companion factory functions.
 * Actions that carry arguments use a private data class whose `arguments` getter packs the values
 * into a Bundle under fixed string keys. The destination reads its arguments back by those keys.
 * Actions without arguments are wrapped in ActionOnlyNavDirections, which carries the id alone.
 */
package ie.evdavia.android.view.search

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

class SearchFragmentDirections private constructor() {
  private data class NavigationToSearchFilterFragment(
    val name: String,
    val mFilter: String,
    val filterType: String = "car"
  ) : NavDirections {
    override val actionId: Int = R.id.navigationToSearchFilterFragment

    /**
     * The getter builds a new Bundle on every read, so a returned Bundle can be changed without
     * affecting later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("name", this.name)
        result.putString("mFilter", this.mFilter)
        result.putString("filterType", this.filterType)
        return result
      }
  }

  private data class ActionSearchFragmentToDealerFPAFragment(
    val dealerId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment_to_dealerFPAFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is "dealer_id" rather than the property name, so the receiving screen must read
        // "dealer_id".
        result.putString("dealer_id", this.dealerId)
        return result
      }
  }

  private data class ActionSearchFragmentToSearchResultsFragment(
    val filter: Boolean = false,
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_searchFragment_to_searchResultsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("filter", this.filter)
        result.putBoolean("isDealer", this.isDealer)
        return result
      }
  }

  companion object {
    /**
     * filterType defaults to "car", the same fallback SearchFilterFragmentArgs applies when the
     * key is absent, so omitting it and passing "car" yield the same arguments.
     */
    fun navigationToSearchFilterFragment(
      name: String,
      mFilter: String,
      filterType: String = "car"
    ): NavDirections = NavigationToSearchFilterFragment(name, mFilter, filterType)

    fun actionSearchFragmentToDealerResultsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_dealerResultsFragment)

    fun actionSearchFragmentToSearchCarFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_searchCarFilterFragment)

    fun actionSearchFragmentToSearchDealerFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_searchDealerFilterFragment)

    /**
     * Both flags default to false and are always written. For example, calling with isDealer =
     * true produces a Bundle holding filter = false and isDealer = true.
     */
    fun actionSearchFragmentToSearchResultsFragment(filter: Boolean = false, isDealer: Boolean =
        false): NavDirections = ActionSearchFragmentToSearchResultsFragment(filter, isDealer)

    fun actionSearchFragmentToDealerFPAFragment(dealerId: String): NavDirections =
        ActionSearchFragmentToDealerFPAFragment(dealerId)

    fun actionSearchDealerFilterFragmentToDealerResultsFragment3(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchDealerFilterFragment_to_dealerResultsFragment3)
  }
}
