/*
 * Builds the NavDirections for each navigation action leaving the search results screen, reached
 * only through the companion factory methods. Each direction pairs an action id from R.id with an
 * arguments Bundle that is built anew on every read. Actions that carry no arguments use
 * ActionOnlyNavDirections with just the id. The argument keys written here must match what the
 * target destinations read.
 */
package ie.evdavia.android.view.search.results.car

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R
import ie.evdavia.android.data.jsondata.filter.car.MFilterItem
import java.io.Serializable

/**
 * The private constructor allows no instances, so the companion functions are the only entry
 * point.
 */
class SearchResultsFragmentDirections private constructor() {
    private data class SearchResultsFragmentNavigationToSearchFragment(
            val isDealer: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.searchResultsFragmentNavigationToSearchFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isDealer", this.isDealer)
            return result
        }
    }

    private data class SearchResultsFragmentNavigationToFPAFragment(
            val publicReference: String,
            val isFeatured: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.searchResultsFragmentNavigationToFPAFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // publicReference is non-null and neither argument has a default, so every caller
            // supplies both and both keys are always written.
            result.putString("publicReference", this.publicReference)
            result.putBoolean("isFeatured", this.isFeatured)
            return result
        }
    }

    private data class ActionNavigationSearchResultsToNavigationHome(
            val mFilterItem: MFilterItem?
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigation_search_results_to_navigation_home

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The choice rests on MFilterItem's class, not the instance, so every call takes the
            // same branch: Parcelable is tried first, then Serializable. If the class is neither,
            // reading arguments throws UnsupportedOperationException. A null mFilterItem passes
            // the nullable cast and is stored as null under the key.
            if (Parcelable::class.java.isAssignableFrom(MFilterItem::class.java)) {
                result.putParcelable("mFilterItem", this.mFilterItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MFilterItem::class.java)) {
                result.putSerializable("mFilterItem", this.mFilterItem as Serializable?)
            } else {
                throw UnsupportedOperationException(MFilterItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Carries the same isDealer argument as SearchResultsFragmentNavigationToSearchFragment but
     * uses a different action id, so the two can differ in the navigation graph.
     */
    private data class ActionSearchResultsFragmentToSearchFragment(
            val isDealer: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchResultsFragment_to_searchFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isDealer", this.isDealer)
            return result
        }
    }

    companion object {
        /**
         * With no argument given, isDealer is written as false.
         */
        fun searchResultsFragmentNavigationToSearchFragment(isDealer: Boolean = false): NavDirections =
                SearchResultsFragmentNavigationToSearchFragment(isDealer)

        fun searchResultsFragmentNavigationToFPAFragment(
                publicReference: String,
                isFeatured: Boolean
        ): NavDirections =
                SearchResultsFragmentNavigationToFPAFragment(publicReference,
                        isFeatured)

        /**
         * No arguments are passed; the dialog gets only the action id.
         */
        fun actionSearchResultsFragmentToSaveSearchDialog(): NavDirections =
                ActionOnlyNavDirections(R.id.action_searchResultsFragment_to_saveSearchDialog)

        /**
         * The item may be null; see the arguments getter above for how it is stored.
         */
        fun actionNavigationSearchResultsToNavigationHome(mFilterItem: MFilterItem?): NavDirections =
                ActionNavigationSearchResultsToNavigationHome(mFilterItem)

        fun actionSearchResultsFragmentToSearchFragment(isDealer: Boolean = false):
                NavDirections = ActionSearchResultsFragmentToSearchFragment(isDealer)

        fun actionSearchResultsFragmentToSearchCarFilterFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_searchResultsFragment_to_searchCarFilterFragment)

        fun actionSearchResultsFragmentToSaveAdvertFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_searchResultsFragment_to_saveAdvertFragment)

        fun actionSearchResultsFragmentToSaveSearchFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_searchResultsFragment_to_saveSearchFragment)

        fun actionSearchResultsFragmentToSaveFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_searchResultsFragment_to_saveFragment)
    }
}
