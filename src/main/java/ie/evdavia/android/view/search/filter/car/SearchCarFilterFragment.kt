/*
 * Shows the car search filter screen. It asks the car filter endpoint which options are available
 * for the filters held in SearchFragment's shared map and sort order, stores the returned options
 * in the shared filter instance and lists them. Each response goes through onResponse to
 * getFilters, which builds MFilterItem entries with localiseFilter, and then to count, which picks
 * the number shown on the search button. The reset button clears the shared map and sends the
 * request again. Tapping a filter opens its own screen, and the search button opens the results.
 * Loading and error state are LiveData fields that observeViewModel binds to views.
 */
package ie.evdavia.android.view.search.filter.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentSearchCarFilterBinding
import com.nordavex.evdavia.util.RetrofitInstance
import com.nordavex.evdavia.util.Utils

import ie.evdavia.android.data.jsondata.filter.car.Filter
import ie.evdavia.android.data.jsondata.filter.car.FilterItem
import ie.evdavia.android.data.jsondata.filter.car.Item
import ie.evdavia.android.data.jsondata.filter.car.MFilterItem
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.android.view.search.SearchFragment.Companion.mFilterMap
import ie.evdavia.android.view.search.SearchFragment.Companion.mFiltersInstance
import ie.evdavia.android.view.search.SearchFragment.Companion.sort
import ie.evdavia.android.view.search.SearchFragmentDirections
import ie.evdavia.android.view.search.filter.SearchFilterFragment

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Acts as the click listener for its own SearchFilterRecyclerAdapter, so row taps come back to
 * onFilterClick.
 */
class SearchCarFilterFragment : BaseFragment(),
    SearchFilterRecyclerAdapter.ItemClickListener {

    lateinit var binding : FragmentSearchCarFilterBinding
    var filtersAdapter : SearchFilterRecyclerAdapter? = null
    /**
     * Holds the result count already formatted for the button label. In the reset path it can
     * become the text "null" when SearchFragment.resetCount is null.
     */
    private var count: String = ""
    /**
     * Zero means no total has been captured yet. The first successful response replaces it with
     * the count of the first minimum-price option, and that later responses skip this step because
     * the value is no longer zero.
     */
    var resetCount : Int ? = 0
    private val apiResponse = MutableLiveData<Filter>()
    /**
     * Holds the number of matching cars that the search button shows. It is written by count and
     * by the first-response branch in onResponse.
     */
    val resultsCount = MutableLiveData<Int>()
    var loading = MutableLiveData<Boolean>()
    /**
     * Null clears the error view and any other value shows it, through the observer in
     * observeViewModel.
     */
    private val error = MutableLiveData<String>()

    override fun onResume() {
        super.onResume()

        // Logs the screen view only when the flag inherited from BaseFragment is set.
        if (trackScreenView) {
            setCurrentScreen("search_filter_screen_journey")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchCarFilterBinding.inflate(inflater, container, false)
        // Resets this shared flag each time the view is created, so the filter screen opened from
        // here is not left in the dealer state from an earlier visit.
        SearchFilterFragment.isDealer = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchButton.visibility = View.VISIBLE
        binding.searchButton.setOnClickListener {
            // Leaves the filters in the shared map as they are, so the results screen searches
            // with the current selection.
            Navigation.findNavController(it).navigate(R.id.action_searchFragment_to_searchResultsFragment)
        }
        binding.searchFilterDetails.resetFilters.isEnabled = true
        binding.searchFilterDetails.resetFilters.setOnClickListener {
            // Replaces the shared companion map with an empty one. The request that follows then
            // sends null for every filter key.
            mFilterMap = mutableMapOf()
            // Takes the total from SearchFragment's companion, not from this fragment's resetCount
            // field. A null value gives the label "Search null Cars".
            count = SearchFragment.resetCount?.let { it1 -> Utils.formatNumber(it1) }.toString()
            callFilterEndpoint()
            binding.searchButton.text = "Search $count Cars"
            binding.searchFilterDetails.filterCount.text = "${mFilterMap.size} Filters Applied"
            // Refreshes the current adapter at once. The response to the new request later
            // replaces the adapter with one built from fresh data.
            filtersAdapter?.notifyDataSetChanged()
        }
        callFilterEndpoint()
        observeViewModel()
    }

    private fun callFilterEndpoint() {
        // Only the building and queueing of the call run in this coroutine. Retrofit's enqueue is
        // asynchronous, and on Android its callbacks are delivered on the main thread, which is
        // what lets the callback set LiveData values directly.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Each filter is read from the shared map by key, and an absent key sends null.
                // The keys must match those written elsewhere.
                RetrofitInstance.carFilters.filtersGetCall(
                    make = mFilterMap["Make"],
                    model = mFilterMap["Model"],
                    minPrice = mFilterMap["MinPrice"],
                    maxPrice = mFilterMap["MaxPrice"],
                    minYear = mFilterMap["MinYear"],
                    maxYear = mFilterMap["MaxYear"],
                    minEngineSize = mFilterMap["MinEngineSize"],
                    maxEngineSize = mFilterMap["MaxEngineSize"],
                    minMileage = mFilterMap["MinMileage"],
                    maxMileage = mFilterMap["MaxMileage"],
                    bodyType = mFilterMap["BodyType"],
                    fuelType = mFilterMap["FuelType"],
                    transmission = mFilterMap["Transmission"],
                    colour = mFilterMap["Colour"],
                    doors = mFilterMap["Doors"],
                    county = mFilterMap["County"],
                    minSeats = mFilterMap["MinSeats"],
                    maxSeats = mFilterMap["MaxSeats"],
                    carType = mFilterMap["CarType"],
                    financeOption = mFilterMap["FinanceOption"],
                    sellerType = mFilterMap["SellerType"],
                    showPoa = mFilterMap["ShowPoa"],
                    cartellCheck = mFilterMap["CartellCheck"],
                    aaApproved = mFilterMap["AaApproved"],
                    sortBy = sort
                ).enqueue(object : Callback<Filter> {
                    // A response with no body counts as an error and ends with loading cleared.
                    // Nothing in the shared filter instance changes in that case.
                    override fun onResponse(call: Call<Filter>, response: Response<Filter>) {
                        val results = response.body()
                        if (results == null) {
                            error.value = "http error ${response.code()}"
                            loading.value = false
                            return
                        }
                        error.value = null
                        // getFilters must run before the resetCount step below, because that step
                        // reads mFiltersInstance.minPrice, which getFilters fills.
                        getFilters(results)
                        count(results)
                        if (results != null) {
                            // Runs only on the first successful response. For example, if the
                            // first minimum-price option has count 5400, that number becomes
                            // resetCount, resultsCount and searchResultCount.
                            if (resetCount == 0) {
                                resetCount = mFiltersInstance.minPrice?.items?.get(0)?.count
                                resultsCount.value =
                                    resetCount
                                mFiltersInstance.searchResultCount = resultsCount.value
                            }
                            var resultsText = "Search ${resultsCount.value?.let { it1 ->
                                Utils.formatNumber(
                                    it1)
                            }} Cars"
                            // When count or the first-response branch has stored a total in the
                            // shared instance, that total wins over resultsCount. The label then
                            // shows, for example, "Search 5,400 Cars", in whatever format
                            // Utils.formatNumber produces.
                            if (mFiltersInstance.searchResultCount != null) {
                                resultsCount.value = mFiltersInstance.searchResultCount
                                resultsText = "Search ${resultsCount.value?.let { it1 ->
                                    Utils.formatNumber(
                                        it1)
                                }} Cars"
                            }
                            // The filter count is the number of keys in the shared map, so every
                            // key written there counts as one applied filter.
                            binding.searchFilterDetails.filterCount.text = "${mFilterMap.size} Filters Applied"
                            binding.searchButton.text = resultsText
                            val view: RecyclerView = binding.filtersList
                            // A new adapter is built on each response from the refreshed shared
                            // instance. Any adapter held before is dropped.
                            filtersAdapter =
                                SearchFilterRecyclerAdapter(mFiltersInstance.getFiltersList(), this@SearchCarFilterFragment, view.context)
                            view.adapter = filtersAdapter
                            view.layoutManager = LinearLayoutManager(view.context)
                            loading.value = false
                        }
                    }

                    // Network failures arrive here, not in the catch blocks below. A toast is
                    // shown only while the fragment still has a context.
                    override fun onFailure(call: Call<Filter>, t: Throwable) {
                        context?.let { Toast.makeText(it, "app error " + t.message, Toast.LENGTH_LONG).show() }
                    }
                })
            } catch (ioException: IOException) {
                // Only exceptions thrown while building or queueing the call reach these handlers.
                Toast.makeText(context, "app error ${ioException.message}", Toast.LENGTH_LONG).show()
            } catch (httpException: HttpException) {
                Toast.makeText(context, "http error ${httpException.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    // Takes the result count from the first range filter, unless that range is already applied.
    fun count(results: Filter?) {
        // Only the first entry in the response that has a min list is examined. Suppose the
        // response holds Make, then Price with min counts [1200, 900] and an empty map. The key
        // "MinPrice" is absent, so 1200 is stored and the plain return leaves count. If "MinPrice"
        // is set, the labelled return ends the loop and nothing changes.
        if (results != null) {
            run loop@ {
                results.forEach { result ->
                    if (result?.min != null) {
                        if (mFilterMap["Min${result.name}"] == null) {
                            // Uses first(), so this step expects the min list to hold at least one
                            // option.
                            mFiltersInstance.searchResultCount = result.min.first().count
                            resultsCount.value = result.min.first().count
                            return
                        } else {
                            return@loop
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Updates the button label from resultsCount whenever apiResponse receives a non-null
        // value.
        apiResponse.observe(viewLifecycleOwner) { filter ->
            filter?.let {
                if (resultsCount.value != null) {
                count = resultsCount.value?.let { it1 -> Utils.formatNumber(it1) }.toString()
                binding.searchButton.text = "Search $count Cars"
            }
            }
        }
        error.observe(viewLifecycleOwner) {
            // The text is set even when the error is null, but the view is hidden in that case.
            binding.listError.visibility = if (it == null) View.GONE else View.VISIBLE
            binding.listError.text = "Error\n$it"
        }
        // A true value shows the spinner and hides both the error and the list. A false value only
        // hides the spinner and leaves the list's visibility as it is.
        loading.observe(viewLifecycleOwner) { isLoading ->
            isLoading?.let {
                binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE
                if (it) {
                    binding.listError.visibility = View.GONE
                    binding.filtersList.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Matches each response entry by its exact name. Range filters split into separate min and max
     * entries labelled, for example, "Min Price" and "Max Price". List filters keep their name or
     * take a spaced label. The three flag filters are only reset to false. Names that match no
     * branch are ignored.
     */
    fun getFilters(body: Filter?) {
        if (body != null) {
            for (item in body) {
                if (item?.name == "Price") {
                    mFiltersInstance.minPrice = localiseFilter(item, item.min, "Min ${item.name}")
                    mFiltersInstance.maxPrice = localiseFilter(item, item.max, "Max ${item.name}")
                }
                if (item?.name == "EngineSize") {
                    mFiltersInstance.minEngineSize = localiseFilter(item, item.min, "Min ${item.name}")
                    mFiltersInstance.maxEngineSize = localiseFilter(item, item.max, "Max ${item.name}")
                }
                if (item?.name == "Mileage") {
                    mFiltersInstance.minMileage = localiseFilter(item, item.min, "Min ${item.name}")
                    mFiltersInstance.maxMileage = localiseFilter(item, item.max, "Max ${item.name}")
                }
                if (item?.name == "Year") {
                    mFiltersInstance.minYear = localiseFilter(item, item.min, "Min ${item.name}")
                    mFiltersInstance.maxYear = localiseFilter(item, item.max, "Max ${item.name}")
                }
                if (item?.name == "Seats") {
                    mFiltersInstance.minSeats = localiseFilter(item, item.min, "Min ${item.name}")
                    mFiltersInstance.maxSeats = localiseFilter(item, item.max, "Max ${item.name}")
                }
                if (item?.name == "Make") {
                    mFiltersInstance.make = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "Model") {
                    mFiltersInstance.model = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "BodyType") {
                    mFiltersInstance.bodyType = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "FuelType") {
                    mFiltersInstance.fuelType = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "Transmission") {
                    mFiltersInstance.transmission = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "Colour") {
                    mFiltersInstance.colour = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "Doors") {
                    mFiltersInstance.doors = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "County") {
                    mFiltersInstance.county = localiseFilter(item, item.items, item.name)
                }
                if (item?.name == "SellerType") {
                    mFiltersInstance.sellerType = localiseFilter(item, item.items, "Seller Type")
                }
                if (item?.name == "CarType") {
                    mFiltersInstance.carType = localiseFilter(item, item.items, "Car Type")
                }
                if (item?.name == "FinanceOption") {
                    mFiltersInstance.financeOption = localiseFilter(item, item.items, "Finance Option")
                }
                if (item?.name == "ShowPoa") {
                    mFiltersInstance.showPoa = false
                }
                if (item?.name == "CartellCheck") {
                    mFiltersInstance.cartellCheck = false
                }
                if (item?.name == "AaApproved") {
                    mFiltersInstance.aaApproved = false
                }
            }
            // Runs only for a non-null body, after every entry has been stored.
            loading.value = false
        }
    }

    /**
     * The price test is a substring check on the label. "Min Price" and "Max Price" both pass, so
     * both price lists are rebuilt by formatPrice, and every other list is passed on unchanged.
     */
    private fun localiseFilter(item: FilterItem, itemList: List<Item>?, name: String): MFilterItem {
        val newList = if (name.contains("Price")) {
            formatPrice(itemList)
        } else {
            itemList
        }
        return MFilterItem(
            item.enabled,
            newList,
            name,
            item.type
        )
    }

    /**
     * Copies each option's count, name and selected state and marks each copy with parent "Price".
     * A null list gives an empty list.
     */
    private fun formatPrice(itemList: List<Item>?): List<Item> {
        val formattedPrice = mutableListOf<Item>()
        itemList?.forEach {
            formattedPrice.add(
                Item(
                    count = it.count,
                    name = it.name,
                    parent = "Price",
                    selected = it.selected
                )
            )
        }
        return formattedPrice
    }

    /**
     * Hides the search button before leaving and passes the filter's name as both navigation
     * arguments. A null filter or name is passed as the text "null".
     */
    override fun onFilterClick(position: Int, filter: MFilterItem?) {
        binding.searchButton.visibility = View.GONE
        view?.let { view ->
            val action = SearchFragmentDirections.navigationToSearchFilterFragment(filter?.name.toString(), filter?.name.toString())
            Navigation.findNavController(view).navigate(action)
        }
    }
}
