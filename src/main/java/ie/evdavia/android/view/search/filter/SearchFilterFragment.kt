/*
 * Shows the items of one named search filter, either a car filter or a dealer filter, and records
 * the user's pick in the filter maps shared through SearchFragment's companion. onCreateView finds
 * the filter whose name equals args.mFilter and copies its items into mfilter. Price items are
 * rebuilt and BodyType items are sorted before the recycler adapter receives them. When the
 * adapter reports a click, onFilterClick marks the item, writes its name and count into shared
 * state, calls refineFilter on the view model and pops the back stack.
 */
package ie.evdavia.android.view.search.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordavex.evdavia.databinding.FragmentSearchFilterBinding
import com.nordavex.evdavia.viewmodel.HomeViewModel
import ie.evdavia.android.data.jsondata.filter.car.FilterItem
import ie.evdavia.android.data.jsondata.filter.car.Item
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.search.SearchFragment.Companion.lastMake
import ie.evdavia.android.view.search.SearchFragment.Companion.mDealerFilterInstance
import ie.evdavia.android.view.search.SearchFragment.Companion.mDealerFilterMap
import ie.evdavia.android.view.search.SearchFragment.Companion.mFilterMap
import ie.evdavia.android.view.search.SearchFragment.Companion.mFiltersInstance
import ie.evdavia.android.view.search.filter.car.SearchFilterItemRecyclerAdapter

/**
 * Acts as the adapter's ItemClickListener, so each row click comes back through onFilterClick.
 */
class SearchFilterFragment : BaseFragment(), SearchFilterItemRecyclerAdapter.ItemClickListener {

    //region Fields
    /**
     * View binding for this fragment
     */
    private lateinit var binding: FragmentSearchFilterBinding

    companion object {
        var isDealer: Boolean = false

        /**
         * Stores the flag in the arguments bundle under the key "isDealer"; the code below picks
         * the car or dealer source from args.filterType.
         */
        fun newInstance(isDealer: Boolean): SearchFilterFragment {
            val searchFilterFragment = SearchFilterFragment()
            val args = Bundle()
            args.putBoolean("isDealer", isDealer)
            searchFilterFragment.arguments = args
            return searchFilterFragment
        }
    }

    /**
     * The adapter for the search filters
     */
    private var filterAdapter: FilterCollectionAdapter? = null

    /**
     * The adapter for the filter item list
     */
    private lateinit var filtersAdapter: SearchFilterItemRecyclerAdapter

    /**
     * The mutable list of filter items
     */
    private var mfilter  = mutableListOf<ie.evdavia.android.data.jsondata.filter.car.Item>()

    /**
     * The LiveData for an api response
     */
    private val apiResponse: MutableLiveData<FilterItem> = MutableLiveData()

    /**
     * The LiveData for when content is loading
     */
    private var loading = MutableLiveData<Boolean>()

    /**
     * The LiveData for when an error occured in an api response
     */
    private val error = MutableLiveData<String>()

    /**
     * Get an instance of the view model associated with this fragment
     */
    private val viewModel  by viewModels<HomeViewModel>()

    /**
     * mFilter names the filter to show and is also the action bar title; filterType "car" selects
     * the car filters and any other value selects the dealer filters; name, with spaces removed,
     * is the map key a selection is written under.
     */
    val args: SearchFilterFragmentArgs by navArgs()
    //endregion

    override fun onResume() {
        super.onResume()
        // Screen tracking runs only when BaseFragment's trackScreenView is true.
        if (trackScreenView) {
            setCurrentScreen( "search_filter_screen_journey")

        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchFilterBinding.inflate(inflater, container, false)

        val actionbar: ActionBar? = (activity as AppCompatActivity).supportActionBar
        actionbar?.title = args.mFilter // Set the top title

        if(args.filterType=="car")
        {
            for (filter in mFiltersInstance.getFiltersList()) {

                // The loop does not break, so if two filters share a name, the last match fills
                // mfilter; with no match mfilter stays empty and the list shows no rows.
                if (filter?.name == args.mFilter) {


                    // toMutableList makes a new list, so sorting it does not reorder the shared
                    // filter's own item list.
                    var items: MutableList<Item>? = filter.items?.toMutableList()
                    if (items != null) {
                        if (filter.name.contains("Price")){
                            items= formatPrice(items)
                        }
                        // Sorting by count, for example counts 3, 12, 7 become 12, 7, 3, makes row
                        // positions differ from filter.items, which is why onFilterClick reads
                        // BodyType picks from the list it is given.
                        if (filter.name.contains("BodyType")&& items.size>1){
                            items.sortByDescending { it.count }
                        }

                        mfilter = items
                    }
                }
            }
        }
        else{
            for (filter in mDealerFilterInstance.getFiltersList()) {

                if (filter?.name == args.mFilter) {
                    // Dealer items are shown as stored, with no price rebuild or sorting.
                    filter.items?.toMutableList()?.let { mfilter = it }
                }
            }
        }

        val filterCollectionAdapter = FilterCollectionAdapter(childFragmentManager, lifecycle)
        this.filterAdapter = filterCollectionAdapter

        // The positions this adapter reports to onFilterClick index into mfilter.
        filtersAdapter = SearchFilterItemRecyclerAdapter(mfilter, this) // Create a new adapter with the list of filter items
        binding?.filtersItemList?.adapter = filtersAdapter // Apply the adapter
        binding?.filtersItemList?.layoutManager = LinearLayoutManager(context)

        // Set before the observers attach; LiveData hands the current value to a new active
        // observer, so the loading view starts hidden.
        loading.value = false
        observeViewModel() // Start view model observer

        return binding!!.root
    }


    /**
     * Observes the view models and updates the view accordingly
     */
    private fun observeViewModel() {
        apiResponse.observe(viewLifecycleOwner, Observer { mFilterItem ->
            mFilterItem?.let {
                binding?.filtersItemList?.visibility=View.VISIBLE
            }
        })
        error.observe(viewLifecycleOwner, Observer { errorMessage->
            binding?.listError?.visibility = if (errorMessage==null) View.GONE else View.VISIBLE
            binding?.listError?.text = "Error\n$errorMessage"
        })
        // While loading, the error text and the list are hidden; a false value hides only the
        // loading view and leaves the list as it was.
        loading.observe(viewLifecycleOwner, Observer { isLoading ->
            isLoading?.let {
                binding?.loadingView?.visibility = if (it) View.VISIBLE else View.GONE
                if (it) {
                    binding?.listError?.visibility = View.GONE
                    binding?.filtersItemList?.visibility = View.GONE
                }
            }
        })
    }

    //region Filter item interface methods

    /**
     * On filter click, select the correct filter item and update/refine the filter
     */
    override fun onFilterClick(position: Int, filter: List<ie.evdavia.android.data.jsondata.filter.car.Item>) {
        // The click is handled only while the fragment still has a view.
        view?.let {
            if (args.filterType == "car") {

                //car filter
            val currentFilter = args.mFilter

                for (filterItem in mFiltersInstance.getFiltersList()) {
                    if (filterItem?.name == currentFilter) {
                        // Position -1 clears the filter: for example "Body Type" removes the key
                        // "BodyType", and clearing Make also drops Model. refineFilter then runs
                        // here and again after the loop.
                        if(position==-1) { // If select all
                            mFilterMap.remove(currentFilter.replace(" ", ""))
                            if (currentFilter == "Make")
                                mFilterMap.remove("Model")
                            viewModel!!.refineFilter()
                            continue
                        }

                        // Select the current filter item
                            if (filterItem.name.contains("BodyType")) filter[position].selected = true
                            else filterItem.items?.get(position)?.selected = true
                            filterItem.enabled = true

                        mFiltersInstance.searchResultCount = filterItem.items?.get(position)?.count // get result count

                            filterItem.items?.get(position)?.name?.let { mFilterMap.put(args.name.replace(" ", ""), it) }

                        if(filterItem.name=="Make") {
                            // The text "null" marks that no make has been recorded yet. If
                            // lastMake is "Audi" and "BMW" is picked, lastMake becomes "BMW" and
                            // the Model entry is removed, because that model belonged to the
                            // previous make.
                            if (lastMake == "null")
                                lastMake = mFilterMap["Make"].toString()

                            if (mFilterMap["Make"] != null && mFilterMap["Make"] != lastMake) {
                                lastMake = mFilterMap["Make"].toString()
                                mFilterMap.remove("Model")
                            }
                        }

                        if(filterItem.name=="BodyType") {
                            mFiltersInstance.searchResultCount = filter[position].count
                            filter[position].name?.let { mFilterMap.put(args.name.replace(" ", ""), it) }
                        }
                    }
                }
            }
            else {

                //dealer filter

                val currentFilter = args.mFilter

                // Same flow as the car branch, but it uses the dealer map and dealerResultCount
                // and has no Make/Model link.
                for (Dealerfilter in mDealerFilterInstance.getFiltersList()) {

                    if (Dealerfilter?.name == currentFilter) {
                        if(position==-1) { // If select all
                            mDealerFilterMap.remove(currentFilter.replace(" ", ""))
                            continue
                        }

                        // Select the current filter item
                        Dealerfilter.items?.get(position)?.selected = true
                        Dealerfilter.enabled = true

                        mDealerFilterInstance.dealerResultCount = Dealerfilter.items?.get(position)?.count // get result count for dealers

                        Dealerfilter.items?.get(position)?.name?.let { mDealerFilterMap.put(args.name.replace(" ", ""), it) }
                    }
                }
            }


            // Runs for both branches, including "select all", and then returns to the previous
            // screen.
            viewModel!!.refineFilter()
            findNavController().popBackStack()
        }
    }


    /**
     * Rebuilds each item as a new Item with the same count, name and selected flag and "Price" as
     * the third value. Order is kept, and null input gives an empty list.
     */
    private fun formatPrice(itemList:MutableList<Item>?):MutableList<Item>{
        val formattedList:MutableList<Item> = mutableListOf()

        if (itemList != null) {
            for (item in itemList){
                formattedList.add(Item(item.count,item.name,"Price",item.selected))
            }
        }

        return formattedList
    }
    //endregion
}
