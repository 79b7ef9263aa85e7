/*
 * Supplies the two pages of a ViewPager2 on the save screen, creating a new fragment each time the
 * pager asks for one.
 */
package ie.evdavia.android.view.save

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SaveCollectionAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 gives saved adverts; any other position, which here can only be 1, gives
        // saved searches.
        return if (position == 0) SaveAdvertFragment() else SaveSearchFragment()
    }
}
