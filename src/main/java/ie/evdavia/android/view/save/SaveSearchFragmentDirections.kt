/*
 * Builds the navigation action from the saved-search screen to search results, putting two
 * booleans (both false by default) in a Bundle under "filter" and "isDealer". The private
 * constructor and private data class leave the companion factory as the only way to create one.
 */
package ie.evdavia.android.view.save

import android.os.Bundle

import androidx.navigation.NavDirections

import com.nordavex.evdavia.R

class SaveSearchFragmentDirections private constructor() {
    private data class ActionSaveSearchFragmentToNavigationSearchResults(
        val filter: Boolean = false,
        val isDealer: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_saveSearchFragment_to_navigation_search_results

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("filter", this.filter)
                result.putBoolean("isDealer", this.isDealer)
                return result
            }
    }

    companion object {
        fun actionSaveSearchFragmentToNavigationSearchResults(
            filter: Boolean = false,
            isDealer: Boolean = false
        ): NavDirections =
            ActionSaveSearchFragmentToNavigationSearchResults(filter, isDealer)
    }
}
