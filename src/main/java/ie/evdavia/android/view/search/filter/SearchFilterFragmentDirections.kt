/*
 * Builds the directions that leave the filter screen: one goes to the home destination with an
 * optional MFilterItem, and one goes to the search destination with an isDealer flag. Only the
 * companion functions create them, and each packs its argument into a fresh Bundle when
 * `arguments` is read.
 */
package ie.evdavia.android.view.search.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.nordavex.evdavia.R
import ie.evdavia.android.data.jsondata.filter.car.MFilterItem
import java.io.Serializable

class SearchFilterFragmentDirections private constructor() {
  private data class NavigationToHomeFragment(
    val mFilterItem: MFilterItem?
  ) : NavDirections {
    override val actionId: Int = R.id.navigationToHomeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage form is chosen at runtime by checking MFilterItem's type, with Parcelable
        // tried before Serializable. A null mFilterItem is stored as null under the key.
        if (Parcelable::class.java.isAssignableFrom(MFilterItem::class.java)) {
          result.putParcelable("mFilterItem", this.mFilterItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFilterItem::class.java)) {
          result.putSerializable("mFilterItem", this.mFilterItem as Serializable?)
        } else {
          // The error is raised when `arguments` is read, not when the directions object is
          // created.
          throw UnsupportedOperationException(MFilterItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigationToSearchFragment(
    val isDealer: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.navigationToSearchFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // isDealer defaults to false and is always written, so the search destination always
        // receives the key.
        result.putBoolean("isDealer", this.isDealer)
        return result
      }
  }

  companion object {
    fun navigationToSearchFragment(isDealer: Boolean = false): NavDirections =
        NavigationToSearchFragment(isDealer)

    fun navigationToHomeFragment(mFilterItem: MFilterItem?): NavDirections =
        NavigationToHomeFragment(mFilterItem)
  }
}
