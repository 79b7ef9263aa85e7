/*
 * Holds the three string arguments of the search filter screen and converts them to and from a
 * Bundle or a SavedStateHandle using the keys "name", "mFilter" and "filterType". Reading enforces
 * the argument rules: name and mFilter must be present and non-null, and filterType falls back to
 * "car" only when its key is absent. The writers always emit all three keys, so writing and then
 * reading gives back an equal instance.
 */
package ie.evdavia.android.view.search.filter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFilterFragmentArgs(
  val name: String,
  val mFilter: String,
  val filterType: String = "car"
) : NavArgs {
  /**
   * filterType is written even when it holds the default, so the reader never falls back for a
   * Bundle made here.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("name", this.name)
    result.putString("mFilter", this.mFilter)
    result.putString("filterType", this.filterType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("name", this.name)
    result.set("mFilter", this.mFilter)
    result.set("filterType", this.filterType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SearchFilterFragmentArgs {
      // Setting the class loader first lets any values unparcelled from the Bundle resolve classes
      // through this class's loader.
      bundle.classLoader = SearchFilterFragmentArgs::class.java.classLoader
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        // A key that is present but holds null is rejected, which is distinct from the missing-key
        // error below.
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __mFilter : String?
      if (bundle.containsKey("mFilter")) {
        __mFilter = bundle.getString("mFilter")
        if (__mFilter == null) {
          throw IllegalArgumentException("Argument \"mFilter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mFilter\" is missing and does not have an android:defaultValue")
      }
      val __filterType : String?
      if (bundle.containsKey("filterType")) {
        __filterType = bundle.getString("filterType")
        if (__filterType == null) {
          throw IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Only an absent key falls back. For example, {name = "a", mFilter = "b"} yields ("a",
        // "b", "car"), while filterType mapped to null throws above.
        __filterType = "car"
      }
      return SearchFilterFragmentArgs(__name, __mFilter, __filterType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFilterFragmentArgs {
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle["name"]
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __mFilter : String?
      if (savedStateHandle.contains("mFilter")) {
        __mFilter = savedStateHandle["mFilter"]
        if (__mFilter == null) {
          throw IllegalArgumentException("Argument \"mFilter\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mFilter\" is missing and does not have an android:defaultValue")
      }
      val __filterType : String?
      if (savedStateHandle.contains("filterType")) {
        __filterType = savedStateHandle["filterType"]
        if (__filterType == null) {
          throw IllegalArgumentException("Argument \"filterType\" is marked as non-null but was passed a null value")
        }
      } else {
        __filterType = "car"
      }
      return SearchFilterFragmentArgs(__name, __mFilter, __filterType)
    }
  }
}
