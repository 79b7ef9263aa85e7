/*
 * Loads dealer filter data from the dealer filters endpoint and exposes it through LiveData
 * holding the result, a loading flag and an error message. callDealerEndpoint reads its query
 * values from SearchFragment.mDealerFilterMap, so that map must be filled before the call.
 * getFilters then turns a Dealers body into a list of MDealerItem.
 */
package ie.evdavia.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nordavex.evdavia.util.RetrofitInstance
import ie.evdavia.android.data.jsondata.filter.dealer.Dealers
import ie.evdavia.android.data.jsondata.filter.dealer.DealersItem
import ie.evdavia.android.data.jsondata.filter.dealer.MDealerItem
import ie.evdavia.android.view.search.SearchFragment
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchDealerFilterViewModel : ViewModel() {

    private val _apiResponse = MutableLiveData<Dealers?>()
    val apiResponse: LiveData<Dealers?> get() = _apiResponse


    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    // Error handling LiveData
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    private fun callDealerEndpoint1(){
    }

    fun callDealerEndpoint() {

        _loading.value = true

        // enqueue sends the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, so they set value directly; the catch only covers errors thrown
        // while building or enqueuing the call.
        viewModelScope.launch {
            try {
                RetrofitInstance.dealerFilters.dealerFiltersGetCall(
                    dealerName = SearchFragment.mDealerFilterMap["DealerName"],
                    make = SearchFragment.mDealerFilterMap["Make"],
                    county = SearchFragment.mDealerFilterMap["County"]
                ).enqueue(object : Callback<Dealers> {
                    override fun onResponse(call: Call<Dealers>, response: Response<Dealers>) {
                        _loading.value = false
                        if (response.isSuccessful) {
                            // A successful response with a null body leaves apiResponse as it was
                            // and reports no error.
                            response.body()?.let {
                                _apiResponse.value = it
                            }
                        } else {
                            _error.value = "API Error: ${response.message()}"
                        }
                    }
                    override fun onFailure(call: Call<Dealers>, t: Throwable) {
                        _loading.value = false
                        _error.value = "Network Error: ${t.message}"
                    }

                })
            } catch (e: Exception) {
                _loading.value = false
                _error.value = "Error: ${e.message}"
            }
        }
    }

    /**
     * A null body gives an empty list and null items are skipped; each kept item is copied field
     * by field into a new MDealerItem, so a body of three items with one null gives two entries.
     */
    fun getFilters(body: Dealers?): MutableList<MDealerItem> {
        val filtersList = mutableListOf<MDealerItem>()

        body?.forEach { dealersItem: DealersItem? ->
            dealersItem?.let {
                filtersList.add(
                    MDealerItem(
                        it.enabled,
                        it.items,
                        it.name,
                        it.type
                    )
                )
            }
        }


        return filtersList
    }
}
