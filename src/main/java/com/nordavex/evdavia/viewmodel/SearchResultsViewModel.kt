/*
 * Fetches pages of car stock matching the current search selections held in SearchFragment's
 * mFilterMap and SearchFragment.sort, and publishes each page through stockResponse. The page
 * counter decides which page is requested. totalPages and loadedPage are taken from each response
 * and gate further paging. The remaining fields store scroll, sort and spinner state for the
 * screen to save and restore; of these, this class only sets newSort. Values are sent with
 * postValue, so updates may come from any thread.
 */
package com.nordavex.evdavia.viewmodel

import android.app.Application
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.nordavex.evdavia.util.RetrofitInstance
import ie.evdavia.android.data.jsondata.stock.car.Stock
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.android.view.search.SearchFragment.Companion.mFilterMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultsViewModel(application: Application) : AndroidViewModel(application) {

    val stockResponse = MutableLiveData<Stock>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()

    private var totalPages: Int = 1
    /**
     * Starts at 0, and getResults sends whatever page currently holds. Refresh and a new sort set
     * it to 1.
     */
    var page: Int = 0

    var firstLoad = true
    var newSort = false
    var sort: Parcelable? = null
    var scrollPosition: Int = 0
    /**
     * Stays behind page until the requested page's response arrives.
     */
    var loadedPage: Int = 0
    var hasRestoredSpinnerState = false
    var recyclerViewState: Parcelable? = null

    /**
     * Requests the current page without changing it.
     */
    fun getResults() {
        loading.postValue(true)
        fetchResults()
    }

    // On refresh start again from page 1, otherwise load the next page once the current one is reached.
    fun getNextPage(refresh: Boolean) {
        if (refresh) {
            page = 1
            loading.postValue(true)
            fetchResults()
        } else {
            // loadedPage is taken from the last response's page, so it equals page only
            // once that page has arrived. This stops repeated scroll events from requesting
            // further pages while one is still loading.
            if (page < totalPages && loadedPage == page) {
                // For example, with page 2, loadedPage 2 and totalPages 5, page 3 is requested. A
                // second scroll before that response sees loadedPage 2, which is not 3, and does
                // nothing.
                page++
                loading.postValue(true)
                fetchResults()
            }
        }
    }

    //If sort is changed reset to page 1
    fun getNewResults() {
        loading.postValue(true)
        page = 1
        // Nothing in this class clears this flag; it stays true for the screen to read.
        newSort = true
        fetchResults()
    }

    // Function to previous page data
    fun getPreviousPage() {
        if (page > 1) {
            // loadedPage still holds the old page until this response arrives, so getNextPage does
            // nothing meanwhile.
            page--
            // Fetch data for the previous page
            fetchResults()
            loading.postValue(true)
        }
    }

    private fun fetchResults() {
        // page and every filter value are read at call time, so callers change page before
        // calling. Absent map keys pass null.
        RetrofitInstance.carStock.resultsGetCall(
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
            page = page,
            sortBy = SearchFragment.sort
        ).enqueue(object :
            Callback<Stock> {
            override fun onResponse(call: Call<Stock>, response: Response<Stock>) {
                if (response.isSuccessful) {
                    response.body()?.let { stockList ->
                        Log.d("¢¢searchresultsviewmodel:", "URL: ${response.raw()}")
                        stockResponse.postValue(stockList)
                        // When the response has no totalPages, 1 is used, which stops getNextPage
                        // from paging past page 1.
                        totalPages = stockList.totalPages ?: 1
                        loadedPage = stockList.page ?: 1
                        loading.postValue(false)
                        error.postValue(null)
                    }
                } else {
                    handleError("Failed to fetch data: ${response.message()}")
                }
                // This also clears loading when a successful response has no body and the let
                // block is skipped.
                loading.postValue(false)
            }

            override fun onFailure(call: Call<Stock>, t: Throwable) {
                handleError(t.localizedMessage ?: "Unknown error occurred")
            }
        })
    }

    // Helper function to handle errors
    private fun handleError(message: String) {
        error.postValue(message)
        loading.postValue(false)
    }

    /**
     * Uses the same test as getPreviousPage, so a true result means a call will go back one page.
     */
    fun hasPreviousPage(): Boolean = page > 1

}
