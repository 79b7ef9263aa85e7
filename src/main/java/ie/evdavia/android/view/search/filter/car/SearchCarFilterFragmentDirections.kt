/*
 * Builds the navigation actions that leave the car search filter screen. One goes to search
 * results with two boolean flags, the other to a dealer screen with a dealer id. Callers get a
 * private action class through a companion function, typed as plain NavDirections. Each action
 * pairs a fixed action id with a Bundle that is built anew on every read of arguments.
 */
package ie.evdavia.android.view.search.filter.car

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

/**
 * The private constructor leaves the companion functions as the only way to get an action.
 */
class SearchCarFilterFragmentDirections private constructor() {
    private data class ActionSearchCarFilterFragmentToSearchResultsFragment(
        val filter: Boolean = false,
        val isDealer: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_searchCarFilterFragment_to_searchResultsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("filter", this.filter)
                result.putBoolean("isDealer", this.isDealer)
                return result
            }
    }

    private data class ActionSearchCarFilterFragmentToDealerFPAFragment(
        val dealerId: String
    ) : NavDirections {
        override val actionId = R.id.action_searchCarFilterFragment_to_dealerFPAFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This key is snake case, unlike the camel case keys of the results action, so the
                // receiving screen must read "dealer_id" exactly.
                result.putString("dealer_id", this.dealerId)
                return result
            }
    }

    companion object {
        fun actionSearchCarFilterFragmentToSearchResultsFragment(
            filter: Boolean = false,
            isDealer: Boolean = false
        ): NavDirections =
            ActionSearchCarFilterFragmentToSearchResultsFragment(filter, isDealer)

        fun actionSearchCarFilterFragmentToDealerFPAFragment(dealerId: String): NavDirections =
            ActionSearchCarFilterFragmentToDealerFPAFragment(dealerId)
    }
}
