/*
 * Hosts the search screen as two swipeable pages, Cars and Dealers, served by
 * FilterCollectionAdapter and linked to a TabLayout. onCreateView builds the view and hides the up
 * button, and the isDealer navigation argument opens the screen straight on the Dealers page. The
 * companion object holds filter, sort and reset state in static fields. That state outlives any
 * single fragment instance and is reachable wherever SearchFragment's companion is used. The
 * fragment itself neither reads nor writes those fields.
 */
package ie.evdavia.android.view.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nordavex.evdavia.databinding.FragmentSearchBinding
import ie.evdavia.android.data.jsondata.filter.car.MFilters
import ie.evdavia.android.data.jsondata.filter.dealer.MDealerFilter
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.search.filter.FilterCollectionAdapter

class SearchFragment : BaseFragment() {

  /**
   * Read lazily from the fragment's arguments bundle through SearchFragmentArgs.fromBundle.
   */
  private val args: SearchFragmentArgs by navArgs()

  // Late initialization
  private lateinit var binding: FragmentSearchBinding
  private lateinit var filterAdapter: FilterCollectionAdapter
  private lateinit var tabLayout: TabLayout
  private lateinit var viewPager: ViewPager2

  companion object {
    var recommended : Boolean = false
    var sortBy : Int = 0
    var mFiltersInstance: MFilters = MFilters()
    var mDealerFilterInstance : MDealerFilter = MDealerFilter()
    var mFilterMap : MutableMap<String, String> = mutableMapOf()
    var mDealerFilterMap : MutableMap<String, String> = mutableMapOf()
    var resetCount : Int? = 0
    var lastMake : String = "null"
    var sort : String = "PriceAsc"
  }

  override fun onResume() {
    super.onResume()
    // When screen tracking is on, the screen name is reported on every resume, so returning to
    // this screen counts again.
    if (trackScreenView) {
      setCurrentScreen("search_fragment")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = FragmentSearchBinding.inflate(inflater, container, false)
    // The host must be an AppCompatActivity, or this cast throws.
    val appCompatActivity = activity as AppCompatActivity
    appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    // Runs before the root is returned, so the pager and tabs are wired when the view first
    // appears.
    setupViewPagerAndTabs()
    return binding.root
  }

  private fun setupViewPagerAndTabs() {
    // Initialize the adapter
    filterAdapter = FilterCollectionAdapter(childFragmentManager, lifecycle)

    // Initialize the ViewPager2
    viewPager = binding.filterPager
    // The adapter uses the child fragment manager and this fragment's lifecycle, so the page
    // fragments belong to this fragment.
    viewPager.adapter = filterAdapter

    // Initialize the TabLayout
    tabLayout = binding.filterTabLayout

    // Mediator to connect TabLayout with ViewPager2
    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
      tab.text = if (position == 0) "Cars" else "Dealers"
    }.attach()

    // Runs after attach, so the mediator has already created the tabs and selects the Dealers tab
    // along with the page; false skips the scroll animation.
    if (args.isDealer) {
      viewPager.setCurrentItem(1, false)
    }
    // Register a new page change callback to update the selected tab when the page is changed
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      // Selects the tab that matches the page the user swiped to.
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        tabLayout.selectTab(tabLayout.getTabAt(position))
      }
    })

    // Handle tab click events
    tabLayout.addOnTabSelectedListener(
        object : TabLayout.OnTabSelectedListener {
          // Moves the pager to the tapped tab's position; a null tab changes nothing.
          override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { viewPager.currentItem = it.position }
          }

          // Nothing needs undoing when a tab loses selection.
          override fun onTabUnselected(tab: TabLayout.Tab?) {

          }

          override fun onTabReselected(tab: TabLayout.Tab?) {
          }
        })
  }
}
