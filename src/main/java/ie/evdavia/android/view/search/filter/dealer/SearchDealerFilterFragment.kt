/*
 * Shows the dealer filter groups returned by the dealer-filters endpoint and lets the user search
 * dealers with them. The chosen values live in the shared SearchFragment.mDealerFilterMap.
 * callDealerEndpoint sends its DealerName, Make and County entries, and the response callback
 * passes each group through getFilters into SearchFragment.mDealerFilterInstance. The same
 * callback also updates the count on the search button and rebuilds the list adapter. Row clicks
 * either open the generic filter screen in "dealer" mode or store a dealer name and fetch again,
 * and the search button copies the keyword into the map before opening the results screen.
 */
package ie.evdavia.android.view.search.filter.dealer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.FragmentSearchDealerFilterBinding
import com.nordavex.evdavia.util.RetrofitInstance
import com.nordavex.evdavia.util.Utils

import ie.evdavia.android.data.jsondata.filter.car.Filter
import ie.evdavia.android.data.jsondata.filter.car.Item
import ie.evdavia.android.data.jsondata.filter.dealer.Dealers
import ie.evdavia.android.data.jsondata.filter.dealer.DealersItem
import ie.evdavia.android.data.jsondata.filter.dealer.MDealerItem
import ie.evdavia.android.view.BaseFragment
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.android.view.search.SearchFragmentDirections
import ie.evdavia.android.view.search.filter.SearchFilterFragment
import ie.evdavia.android.viewmodel.SearchDealerFilterViewModel

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Implements the adapter's click listener, so the adapter built in the response callback sends row
 * clicks back to this fragment.
 */
class SearchDealerFilterFragment : BaseFragment(), SearchDealerRecyclerAdapter.ItemClickListener {
    lateinit var binding: FragmentSearchDealerFilterBinding
    lateinit var filtersAdapter: SearchDealerRecyclerAdapter
    private lateinit var viewModel: SearchDealerFilterViewModel

    /**
     * Holds the count from the first response that has a body, because it is only set while it is
     * still 0; the reset button shows it again.
     */
    var resetCount = 0
    /**
     * The number shown on the search button; it is nullable because it is copied from
     * dealerResultCount.
     */
    var resultsCount: Int? = 0
    /**
     * Observed in observeViewModel, where a non-null value makes the reset control clickable and
     * starts a new fetch.
     */
    private val apiResponse = MutableLiveData<Filter>()
    /**
     * Drives loadingView visibility; each response that has a body sets it back to false.
     */
    var loading = MutableLiveData<Boolean>()
    /**
     * Text shown in listError; a response with no body fills it with the HTTP status code.
     */
    private val error = MutableLiveData<String>()

    override fun onResume() {
        super.onResume()
        if (trackScreenView) {
            setCurrentScreen("search_dealer_screen_journey")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{

        binding = FragmentSearchDealerFilterBinding.inflate(
            inflater, container, false
        )

        viewModel = ViewModelProvider(this).get(SearchDealerFilterViewModel::class.java)
        SearchFilterFragment.isDealer = true
        // The fetch runs asynchronously, so its callback fires after the observers below are
        // attached.
        callDealerEndpoint()

        observeViewModel()
        binding.searchButton.visibility = View.VISIBLE
        binding.searchButton.setOnClickListener { view ->
            // The keyword field lives in the fragment's layout, not in the clicked button
            val keywordField = this@SearchDealerFilterFragment.view?.findViewById<EditText>(R.id.keyword_item_title)
            if (keywordField != null) {
                val keyword = keywordField.text
                if (keyword != null) {
                    if(keyword.isNotBlank()){
                        // Blank input such as "  " leaves any existing DealerName entry untouched
                        // instead of clearing it.
                        SearchFragment.mDealerFilterMap["DealerName"] = keywordField.text.toString()
                    }
                }
            }
            Navigation.findNavController(view).navigate(R.id.action_searchDealerFilterFragment_to_dealerResultsFragment3)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchFilterDetails.resetFilters.isEnabled = true
        binding.searchFilterDetails.resetFilters.setOnClickListener {
            val keywordField = view.findViewById<EditText>(R.id.keyword_item_title)
            keywordField?.setText("")
            // Replaces the map with a new empty one, so the fetch below sends null for all three
            // parameters and the count line reads "0 Filters Applied".
            SearchFragment.mDealerFilterMap = mutableMapOf()
            // The button shows the first-response count at once, before the new fetch returns.
            binding.searchButton.text = "Search " + Utils.formatNumber(resetCount)  + " Dealers"
            callDealerEndpoint()
            binding.searchFilterDetails.filterCount.text =  "${SearchFragment.mDealerFilterMap.size} Filters Applied"
        }
    }

    private fun callDealerEndpoint(){
        GlobalScope.launch(Dispatchers.IO) {
            try {

                // Keys missing from the map are passed as null arguments.
                val response = RetrofitInstance.dealerFilters.dealerFiltersGetCall(
                    dealerName = SearchFragment.mDealerFilterMap["DealerName"],
                    make = SearchFragment.mDealerFilterMap["Make"],
                    county = SearchFragment.mDealerFilterMap["County"]
                )
                // Retrofit on Android delivers these callbacks on the main thread, which the view
                // and LiveData.value updates below rely on.
                response.enqueue(object: Callback<Dealers> {
                    override fun onResponse(call: Call<Dealers>, response: Response<Dealers>) {
                        val data = response.body()
                        // Runs even when the body is null; getFilters then does nothing.
                        getFilters(data)
                        if (data != null) {
                            // Only the first response with a body sets the baseline; later
                            // responses update dealerResultCount alone. For example, if the first
                            // group has 40 items first and 3 after a filter, resetCount stays 40
                            // and the button shows 3.
                            if(resetCount == 0){
                                // The count is the size of the first filter group's items, or 0
                                // when there are no groups.
                                resetCount = data.firstOrNull()?.items?.size ?: 0
                                resultsCount = resetCount
                                SearchFragment.mDealerFilterInstance.dealerResultCount = resetCount
                            } else {
                                SearchFragment.mDealerFilterInstance.dealerResultCount = data.firstOrNull()?.items?.size ?: 0
                            }
                            var btnText = "Search " + resultsCount?.let { Utils.formatNumber(it) }  + " Dealers"
                            // dealerResultCount was assigned just above, so resultsCount takes the
                            // newest count here.
                            if(SearchFragment.mDealerFilterInstance.dealerResultCount != null){
                                resultsCount = SearchFragment.mDealerFilterInstance.dealerResultCount
                                btnText = "Search " + resultsCount?.let { Utils.formatNumber(it) }  + " Dealers"
                            }
                            if(resultsCount != null){
                                // Uses the singular form and skips formatNumber, so a count of 1
                                // gives "Search 1 Dealer".
                                if(resultsCount == 1){
                                    btnText = "Search $resultsCount Dealer"
                                }
                            }
                            binding.searchFilterDetails.filterCount.text =  "${SearchFragment.mDealerFilterMap.size} Filters Applied"
                            binding.searchButton.text = btnText

                            //get recyclerview and add the adapter to it
                            binding.filtersList.apply {
                                // A new adapter is built from the full response on every fetch,
                                // replacing the previous list contents.
                                filtersAdapter= SearchDealerRecyclerAdapter(data, this@SearchDealerFilterFragment)
                                adapter = filtersAdapter
                                layoutManager = LinearLayoutManager(context)
                            }

                            loading.value = false
                        } else {
                            // A response with no body, such as a non-2xx status, shows its code
                            // here instead of updating the list.
                            error.value = "http error ${response.code()}"
                            loading.value = false
                        }
                    }

                    override fun onFailure(call: Call<Dealers>, error: Throwable) {
                        // Transport failures only show a toast; the loading and error LiveData are
                        // left unchanged.
                        context?.let { Toast.makeText(it, "app error ${error.message}", Toast.LENGTH_LONG).show() }
                    }
                })
            } catch (e: IOException) {
                Toast.makeText(context, "app error ${e.message}", Toast.LENGTH_LONG).show()
            } catch (e: HttpException) {
                Toast.makeText(context, "http error ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apiResponse.observe(viewLifecycleOwner) {

        }

        apiResponse.observe(viewLifecycleOwner) { apiResponse: Filter? ->
            if (apiResponse != null) {
                binding.searchFilterDetails.resetFilters.isClickable = true
                if(resultsCount != null){
                    callDealerEndpoint()
                    binding.searchButton.text = "Search ${resultsCount?.let { Utils.formatNumber(it) }} Dealers"
                }
            }
        }
        error.observe(viewLifecycleOwner) { error: String? ->
            binding.listError.visibility = if (error == null) View.GONE else View.VISIBLE
            binding.listError.text = "Error\n$error"
        }
        loading.observe(viewLifecycleOwner) { isLoading: Boolean? ->
            if (isLoading != null) {
                binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
                // While loading, both the list and the error text are hidden.
                if (isLoading) {
                    binding.listError.visibility = View.GONE
                    binding.filtersList.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Copies each group whose name is "DealerName", "Make" or "County" into the shared filter
     * instance and ignores groups with other names. If a name appears twice, the later group
     * overwrites the earlier one.
     */
    fun getFilters(data: Dealers?){
        if (data != null) {
            for (filter in data) {
                if(filter?.name == "DealerName"){
                    SearchFragment.mDealerFilterInstance.name = localiseFilter(filter, filter.items, filter.name)
                }
                if(filter?.name == "Make"){
                    SearchFragment.mDealerFilterInstance.make = localiseFilter(filter, filter.items, filter.name)
                }
                if(filter?.name == "County"){
                    SearchFragment.mDealerFilterInstance.county =localiseFilter(filter, filter.items, filter.name)
                }
            }
            loading.value = false

        }
    }

    /**
     * Builds an MDealerItem from the group's enabled flag and type plus the given items and name.
     */
    private fun localiseFilter(group: DealersItem, items: List<Item>, name: String?): MDealerItem {
        return MDealerItem(group.enabled, items, name,  group.type)
    }

    override fun onFilterClick(position: Int, filter: DealersItem) {
        // Hides the search button before leaving for the filter screen.
        binding.searchButton.visibility = View.GONE
        val view = view
        if (view != null) {
            // Passes the group name as both of the first two arguments, with "dealer" as the mode.
            val directions = SearchFragmentDirections.navigationToSearchFilterFragment(filter.name.toString(), filter.name.toString(), "dealer")
            Navigation.findNavController(view).navigate(directions)
        }
    }

    /**
     * An empty name, or a call made after the view is gone, changes nothing. Otherwise the name
     * replaces the DealerName filter and the list is fetched again.
     */
    override fun onFilterClick(position: Int, filter: DealersItem, name: String) {
        val view = view
        if (view != null) {
            if(name.isNotEmpty()){
                SearchFragment.mDealerFilterMap["DealerName"] = name
                callDealerEndpoint()
            }
        }
    }
}
