/*
 * Builds the navigation requests for every action that leaves the dealer filter screen. The
 * constructor and both argument classes are private, so callers can only get these requests
 * through the companion functions. Actions that take no arguments are wrapped in
 * ActionOnlyNavDirections with just an action id. The two actions with arguments use private data
 * classes that pack their fields into a Bundle under string keys, and the destination must read
 * those keys with the same names.
 */
package ie.evdavia.android.view.search.filter.dealer

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R

class SearchDealerFilterFragmentDirections private constructor() {
    /**
     * Carries the three strings for the search filter destination. When the caller omits
     * filterType, it defaults to "car".
     */
    private data class ActionSearchDealerFilterFragmentToSearchFilterFragment(
        val name: String,
        val mFilter: String,
        val filterType: String = "car"
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchDealerFilterFragment_to_searchFilterFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("name", this.name)
            result.putString("mFilter", this.mFilter)
            result.putString("filterType", this.filterType)
            return result
        }
    }

    /**
     * Carries a single flag for the search screen. It stays false unless the caller passes true.
     */
    private data class ActionSearchDealerFilterFragmentToSearchFragment(
        val isDealer: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchDealerFilterFragment_to_searchFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // For example, a call with no argument gives a Bundle holding isDealer = false.
            result.putBoolean("isDealer", this.isDealer)
            return result
        }
    }

    companion object {
        /**
         * This action and the two later results actions each point to a different action id, and
         * none of them passes arguments.
         */
        fun actionSearchDealerFilterFragmentToDealerResultsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_searchDealerFilterFragment_to_dealerResultsFragment)


        fun actionSearchDealerFilterFragmentSelf(): NavDirections =
            ActionOnlyNavDirections(R.id.action_searchDealerFilterFragment_self)

        fun actionSearchDealerFilterFragmentToSearchCarFilterFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_searchDealerFilterFragment_to_searchCarFilterFragment)


        fun actionSearchDealerFilterFragmentToSearchFragment(isDealer: Boolean = false):
                NavDirections = ActionSearchDealerFilterFragmentToSearchFragment(isDealer)

        /**
         * Returns the data class, so two calls with equal arguments give equal objects.
         */
        fun actionSearchDealerFilterFragmentToSearchFilterFragment(
            name: String,
            mFilter: String,
            filterType: String = "car"
        ): NavDirections =
            ActionSearchDealerFilterFragmentToSearchFilterFragment(name, mFilter, filterType)


        fun actionSearchDealerFilterFragmentToDealerResultsFragment2():
                NavDirections = ActionOnlyNavDirections(R.id.action_searchDealerFilterFragment_to_dealerResultsFragment2)

        fun actionSearchDealerFilterFragmentToDealerResultsFragment3(): NavDirections =
            ActionOnlyNavDirections(R.id.action_searchDealerFilterFragment_to_dealerResultsFragment3)
    }
}
