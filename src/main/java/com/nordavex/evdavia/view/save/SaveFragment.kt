/*
 * Sets up a tabbed pager screen: onCreateView inflates the binding, gives the ViewPager2 an
 * adapter of child fragments, and wires the TabLayout and pager so each follows the other. The
 * binding exists only between onCreateView and onDestroyView. onResume reports the screen name
 * when tracking is enabled.
 */
package com.nordavex.evdavia.view.save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nordavex.evdavia.databinding.FragmentSaveBinding
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.save.SaveCollectionAdapter
import androidx.viewpager2.widget.ViewPager2

class SaveFragment : BaseFragment() {
    private lateinit var viewPager: ViewPager2
    private lateinit var saveAdapter: SaveCollectionAdapter
    private lateinit var tabLayout: TabLayout


    /**
     * Nullable backing field for the binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentSaveBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onResume() {
        super.onResume()
        if (trackScreenView) {
            // Runs on every resume, not only the first, whenever the inherited tracking flag is
            // set.
            setCurrentScreen("save_journey")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same instance survives configuration changes.
        val saveViewModel =
            ViewModelProvider(this).get(SaveViewModel::class.java)

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentSaveBinding.inflate(inflater, container, false)
        val root: View = binding.root



        //Tab View Pager
        saveAdapter = SaveCollectionAdapter(childFragmentManager, lifecycle)
        tabLayout = binding.saveTabLayout
        viewPager = binding.savePager
        // The adapter uses the child fragment manager and this fragment's lifecycle, so page
        // fragments are nested under this fragment.
        viewPager.adapter = saveAdapter

        // Tab clicks move the pager, and the page callback below moves the tabs back.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewPager.setCurrentItem(tab?.position!!)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })


        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // A tab that is already selected is reported as a reselect, which is ignored, so
                // the two listeners do not loop.
                tabLayout.selectTab(tabLayout.getTabAt(position))
                // On every page change, this replaces the mediator's titles for tabs 0 and 1. The
                // safe calls skip tabs that do not exist.
                tabLayout.getTabAt(0)?.text = "Cars"
                tabLayout.getTabAt(1)?.text = "Searches"

            }

        })


        // The mediator creates one tab per adapter page and sets the first titles by position.
        // Positions above 1 get no text.
        TabLayoutMediator(binding.saveTabLayout, binding.savePager){ tab, position ->

            if(position == 0){
                tab.text = "Saved Cars"

            }

            if(position == 1){
                tab.text = "Saved Search"

            }

        }.attach()

        // Tied to the view lifecycle, so the observer is removed in onDestroyView.
        saveViewModel.text.observe(viewLifecycleOwner) {
        }

        return root
    }

    fun navigationToSearch() {
        view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws until the next onCreateView.
        _binding = null
    }
}
