/*
 * Loads the car filter options and the popular searches for the home screen, and copies the filter
 * result into the shared search state in SearchFragment's companion. getFilter starts both
 * requests and refineFilter starts only the filter request. Each filter request reads every
 * current selection from mFilterMap and the order from SearchFragment.sort, so those must be set
 * before the call. A successful filter response updates the result count, rebuilds the option
 * lists in mFiltersInstance and then publishes the Filter. Both requests write the same loading
 * and error values: a success from either clears error, and a failure from either sets it.
 */
package com.nordavex.evdavia.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nordavex.evdavia.util.RetrofitInstance
import ie.evdavia.android.data.jsondata.filter.car.Filter
import ie.evdavia.android.data.jsondata.filter.car.FilterItem
import ie.evdavia.android.data.jsondata.filter.car.Item
import ie.evdavia.android.data.jsondata.filter.car.MFilterItem
import ie.evdavia.android.data.jsondata.home.PopularSearch
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.android.view.search.SearchFragment.Companion.mFilterMap
import ie.evdavia.android.view.search.SearchFragment.Companion.mFiltersInstance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeViewModel: ViewModel() {

    val filterResponse = MutableLiveData<Filter>()

    val resultsCount = MutableLiveData<Int>()

    var popularResponse: MutableLiveData<PopularSearch> = MutableLiveData()

    /**
     * Only ever set to false in this class, by a response or a failure; showing the spinner is
     * left to callers.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Holds the last failure text: "HTTP " plus the status code, or the throwable's message. Any
     * successful response from either request resets it to null.
     */
    val error = MutableLiveData<String>()

    /**
     * Both requests are started without waiting for each other, so their callbacks can arrive in
     * either order.
     */
    fun getFilter() {
        getFilters()
        getPopularSearch()
    }

    fun refineFilter() {
        getFilters()
    }

    private fun getFilters() {
        val searchSource = "CiApp"

        // Each selection is looked up by key in mFilterMap, and a key that is absent passes null.
        // The arguments are positional, so their order must match filtersGetCall's parameters.
        RetrofitInstance.carFilters.filtersGetCall(searchSource, mFilterMap["Make"],
            mFilterMap["Model"], mFilterMap["MinPrice"], mFilterMap["MaxPrice"],
            mFilterMap["MinYear"], mFilterMap["MaxYear"], mFilterMap["MinEngineSize"],
            mFilterMap["MaxEngineSize"], mFilterMap["MinMileage"], mFilterMap["MaxMileage"],
            mFilterMap["BodyType"], mFilterMap["FuelType"], mFilterMap["Transmission"],
            mFilterMap["Colour"], mFilterMap["Doors"], mFilterMap["County"],
            mFilterMap["MinSeats"], mFilterMap["MaxSeats"], mFilterMap["CarType"],
            mFilterMap["FinanceOption"], mFilterMap["SellerType"], mFilterMap["ShowPoa"],
            mFilterMap["CartellCheck"], mFilterMap["AaApproved"], SearchFragment.sort).enqueue(object: Callback<Filter>{
                override fun onResponse(call: Call<Filter>, response: Response<Filter>) {
                    if (response.isSuccessful && response.body() != null){
                        Log.d("¢¢HomeViewmodel:", "URL: ${response.raw()}")
                        val filterList = response.body()
                        Log.i("HomeViewModel", response.toString())
                        // The steps run in this order: result count, then option lists, then
                        // filterResponse. Observers of filterResponse are called synchronously by
                        // setValue, so they already see the rebuilt mFiltersInstance.
                        count(filterList)
                        filterList?.let {
                            getFilters(it)
                            filterResponse.value = it
                            loading.value = false
                            error.value = null
                        }
                    } else {
                        // This covers an error status and a successful response with no body. For
                        // example, a 200 with an empty body reports "HTTP 200".
                        onError("HTTP ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<Filter>, t: Throwable) {
                    onError(t.localizedMessage ?: t.toString())
                }

            })
    }

    // Takes the result count from the first filter with a minimum range, unless that minimum is already selected.
    private fun count(results: Filter?) {
        results?.forEach filterLoop@{ filter ->
            filter?: run {
                return@filterLoop
            }
            val min = filter.min ?: run {
                return@filterLoop
            }
            // For example, a filter named Price builds the key "MinPrice". If mFilterMap holds a
            // value for that key, the stored count stays unchanged.
            val keyValue = "Min${filter.name}"
            mFilterMap[keyValue] ?: run {
                mFiltersInstance.searchResultCount = min.first().count
                resultsCount.value = min.first().count
            }
            // This is a non-local return from count, so only the first non-null filter that has a
            // min list is examined, whether or not its count was stored.
            return
        }
    }

    fun getPopularSearch() {
        RetrofitInstance.home.popularGetCall().enqueue(object :Callback<PopularSearch> {
            override fun onResponse(
                call: Call<PopularSearch>,
                response: Response<PopularSearch>
            ) {
                // Only a successful response with a body changes any state here. Other statuses
                // leave popularResponse, loading and error as they were.
                if (response.isSuccessful) {
                    response.body()?.let {
                        popularResponse.value = it
                        loading.value = false
                        error.value = null
                    }
                }
            }

            override fun onFailure(call: Call<PopularSearch>, t: Throwable) {
                onError(t.localizedMessage ?: t.toString())
            }

        })
    }

    private fun onError(msg: String) {
        error.value = msg
        loading.value = false
    }

    private fun getFilters(filters: Filter) {
        // The lists are cleared first, so a filter missing from this response is not left over
        // from an earlier one.
        mFiltersInstance.resetFiltersList()
        filters.forEach {
            if (it?.name == "Price") {
                // The count from the first Price minimum is used only when nothing has stored a
                // count yet.
                if (mFiltersInstance.searchResultCount == null)
                    mFiltersInstance.searchResultCount = it.min?.get(0)?.count
                // Range filters become two items labelled with a space, for example "Min Price"
                // and "Max Price", built from the min and max lists.
                mFiltersInstance.minPrice = localiseFilter(it, it.min, "Min ${it.name}")
                mFiltersInstance.maxPrice = localiseFilter(it, it.max, "Max ${it.name}")
            }

            if (it?.name == "EngineSize") {
                mFiltersInstance.minEngineSize = localiseFilter(it, it.min, "Min ${it.name}")
                mFiltersInstance.maxEngineSize = localiseFilter(it, it.max, "Max ${it.name}")
            }

            if (it?.name == "Mileage") {
                mFiltersInstance.minMileage = localiseFilter(it, it.min, "Min ${it.name}")
                mFiltersInstance.maxMileage = localiseFilter(it, it.max, "Max ${it.name}")
            }
            if (it?.name == "Year") {
                mFiltersInstance.minYear = localiseFilter(it, it.min, "Min ${it.name}")
                mFiltersInstance.maxYear = localiseFilter(it, it.max, "Max ${it.name}")
            }
            if (it?.name == "Seats") {
                mFiltersInstance.minSeats = localiseFilter(it, it.min,"Min ${it.name}")
                mFiltersInstance.maxSeats = localiseFilter(it, it.max,"Max ${it.name}")
            }

            // List filters use their items as the options. Most are labelled with the filter's own
            // name, and the last three get a spaced label such as "Seller Type".
            if (it?.name == "Make") mFiltersInstance.make = localiseFilter(it, it.items, it.name)
            if (it?.name == "Model") mFiltersInstance.model = localiseFilter(it, it.items, it.name)
            if (it?.name == "BodyType") mFiltersInstance.bodyType = localiseFilter(it, it.items, it.name)
            if (it?.name == "FuelType") mFiltersInstance.fuelType = localiseFilter(it, it.items, it.name)
            if (it?.name == "Transmission") mFiltersInstance.transmission = localiseFilter(it, it.items, it.name)
            if (it?.name == "Colour") mFiltersInstance.colour = localiseFilter(it, it.items, it.name)
            if (it?.name == "Doors") mFiltersInstance.doors = localiseFilter(it, it.items, it.name)
            if (it?.name == "County") mFiltersInstance.county = localiseFilter(it, it.items, it.name)
            if (it?.name == "SellerType") mFiltersInstance.sellerType = localiseFilter(it, it.items, "Seller Type")
            if (it?.name == "CarType") mFiltersInstance.carType = localiseFilter(it, it.items, "Car Type")
            if (it?.name  == "FinanceOption") mFiltersInstance.financeOption = localiseFilter(it, it.items, "Finance Option")
        }
    }

    /**
     * Copies enabled and type from the response filter and pairs them with the given list and
     * label. The list is null when the response has none.
     */
    private fun localiseFilter(filterItem: FilterItem, itemList: List<Item>?, name: String): MFilterItem {
        return MFilterItem(enabled = filterItem.enabled, items = itemList, name = name, type = filterItem.type)
    }

}
