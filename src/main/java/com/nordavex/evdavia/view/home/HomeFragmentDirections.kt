/*
 * Builds the navigation requests that leave the home screen, pairing each action id from R.id with
 * the argument Bundle its destination reads. The class has a private constructor and its
 * argument-carrying classes are private, so callers go through the companion's factory functions.
 * Actions with no arguments use ActionOnlyNavDirections directly. Each private class builds a new
 * Bundle every time arguments is read, and its keys must match the names the destinations look up.
 */
package com.nordavex.evdavia.view.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

class HomeFragmentDirections private constructor() {
  companion object {
    /**
     * filterType defaults to "car" here and in the data class, so leaving it out in either place
     * gives the same Bundle.
     */
    fun navigationHomeToSearchFilterFragment(
      name: String,
      mFilter: String,
      filterType: String = "car"
    ): NavDirections = NavigationHomeToSearchFilterFragment(name, mFilter, filterType)

    fun navigationToSearchResultsFragment(filter: Boolean = false, isDealer: Boolean = false):
        NavDirections = NavigationToSearchResultsFragment(filter, isDealer)

    fun actionNavigationHomeToNavigationSearch(isDealer: Boolean = false): NavDirections =
        ActionNavigationHomeToNavigationSearch(isDealer)

    fun actionHomeFragmentToDealerResultsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_dealerResultsFragment)

    fun actionHomeFragmentToSearchDealerFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_searchDealerFilterFragment)

    fun actionHomeFragmentToSearchFragment(isDealer: Boolean = false): NavDirections =
        ActionHomeFragmentToSearchFragment(isDealer)
  }

  private data class NavigationHomeToSearchFilterFragment(
    val name: String,
    val mFilter: String,
    val filterType: String = "car"
  ) : NavDirections {
    override val actionId: Int = R.id.navigationHomeToSearchFilterFragment

    /**
     * All three strings are put on every read, so the Bundle carries filterType even when the
     * caller kept the default.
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

  private data class NavigationToSearchResultsFragment(
    val filter: Boolean = false,
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.navigationToSearchResultsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both flags are written even when false, so the destination receives an explicit false
        // rather than a missing key.
        result.putBoolean("filter", this.filter)
        result.putBoolean("isDealer", this.isDealer)
        return result
      }
  }

  private data class ActionNavigationHomeToNavigationSearch(
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_home_to_navigation_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDealer", this.isDealer)
        return result
      }
  }

  /**
   * This carries the same isDealer-only payload as ActionNavigationHomeToNavigationSearch but
   * under a different action id, so the two differ only in which navigation action runs.
   */
  private data class ActionHomeFragmentToSearchFragment(
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFragment_to_searchFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDealer", this.isDealer)
        return result
      }
  }
}
