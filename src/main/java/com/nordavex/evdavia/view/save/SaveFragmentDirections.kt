/*
 * Builds NavDirections for four navigation actions from the save screen. Two actions take no
 * arguments and use ActionOnlyNavDirections. The other two use private data classes that put their
 * fields into a Bundle under fixed keys. Callers reach all four only through the companion
 * functions.
 */
package com.nordavex.evdavia.view.save

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

class SaveFragmentDirections private constructor() {
  /**
   * Both flags default to false, so callers may leave them out.
   */
  private data class ActionNavigationSaveToNavigationSearchResults(
    val filter: Boolean = false,
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_save_to_navigation_search_results

    /**
     * A new Bundle is built on each read, so changes to it do not affect this object.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("filter", this.filter)
        result.putBoolean("isDealer", this.isDealer)
        return result
      }
  }

  /**
   * Both arguments are required and have no defaults.
   */
  private data class ActionSaveFragmentToFpaFragment(
    val publicReference: String,
    val isFeatured: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_saveFragment_to_fpaFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("publicReference", this.publicReference)
        result.putBoolean("isFeatured", this.isFeatured)
        return result
      }
  }

  /**
   * These are the only public entry points, since the constructor and the action classes are
   * private.
   */
  companion object {
    fun actionNavigationSaveToSaveSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_save_to_saveSearchFragment)

    fun actionNavigationSaveToSaveAdvertFragment1(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_save_to_saveAdvertFragment1)

    fun actionNavigationSaveToNavigationSearchResults(filter: Boolean = false, isDealer: Boolean =
        false): NavDirections = ActionNavigationSaveToNavigationSearchResults(filter, isDealer)

    fun actionSaveFragmentToFpaFragment(publicReference: String, isFeatured: Boolean): NavDirections
        = ActionSaveFragmentToFpaFragment(publicReference, isFeatured)
  }
}
