/*
 * Supplies the two pages of a ViewPager2 filter pager, keeping page fragments' state through the
 * given FragmentManager and Lifecycle.
 */
package ie.evdavia.android.view.search.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import ie.evdavia.android.view.search.filter.car.SearchCarFilterFragment
import ie.evdavia.android.view.search.filter.dealer.SearchDealerFilterFragment

class FilterCollectionAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the car filter, and every other position gives the dealer filter; with a
        // count of 2, that is position 1.
        return if(position == 0) SearchCarFilterFragment() else SearchDealerFilterFragment()
    }

    override fun getItemCount(): Int = 2
}
