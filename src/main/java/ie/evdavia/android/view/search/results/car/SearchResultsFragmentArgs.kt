/*
 * Holds the two boolean flags for the search results screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "filter" and "isDealer". Both read paths treat a missing
 * key as false, so writing with toBundle and reading back with fromBundle gives an equal instance.
 */
package ie.evdavia.android.view.search.results.car

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of the search results destination for Jetpack navigation.
 *
 * Lets destinations pass these values type safe instead of putting them into
 * a bundle by hand.
 */
data class SearchResultsFragmentArgs(
        val filter: Boolean = false,
        val isDealer: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys must match the ones checked in fromBundle and fromSavedStateHandle, or the
        // values come back as false.
        result.putBoolean("filter", this.filter)
        result.putBoolean("isDealer", this.isDealer)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("filter", this.filter)
        result.set("isDealer", this.isDealer)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            // Sets the bundle's class loader to the one that loaded this class before any key is
            // read.
            bundle.classLoader = SearchResultsFragmentArgs::class.java.classLoader
            val __filter : Boolean
            // An absent key falls back to false, the same default as the constructor.
            if (bundle.containsKey("filter")) {
                __filter = bundle.getBoolean("filter")
            } else {
                __filter = false
            }
            val __isDealer : Boolean
            if (bundle.containsKey("isDealer")) {
                __isDealer = bundle.getBoolean("isDealer")
            } else {
                __isDealer = false
            }
            return SearchResultsFragmentArgs(__filter, __isDealer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchResultsFragmentArgs {
            // Nullable because a SavedStateHandle lookup can yield null; a key that is present but
            // holds null throws IllegalArgumentException instead of defaulting, while an absent
            // key gives false.
            val __filter : Boolean?
            if (savedStateHandle.contains("filter")) {
                __filter = savedStateHandle["filter"]
                if (__filter == null) {
                    throw IllegalArgumentException("Argument \"filter\" of type boolean does not support null values")
                }
            } else {
                __filter = false
            }
            val __isDealer : Boolean?
            if (savedStateHandle.contains("isDealer")) {
                __isDealer = savedStateHandle["isDealer"]
                if (__isDealer == null) {
                    throw IllegalArgumentException("Argument \"isDealer\" of type boolean does not support null values")
                }
            } else {
                __isDealer = false
            }
            return SearchResultsFragmentArgs(__filter, __isDealer)
        }
    }
}
