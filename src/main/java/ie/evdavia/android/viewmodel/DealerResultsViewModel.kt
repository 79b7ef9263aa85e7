/*
 * Pages through dealer search results, reading the DealerName, Make and County filters from
 * SearchFragment.mDealerFilterMap each time a request is sent. Each page, the loading state and
 * errors are published with postValue. page starts at 0 and advances only after a successful
 * response with a non-null body. Because of that, a failed request is retried for the same page on
 * the next getNextPage call.
 */
package ie.evdavia.android.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.nordavex.evdavia.util.RetrofitInstance

import ie.evdavia.android.data.jsondata.stock.dealer.DealerResults
import ie.evdavia.android.view.search.SearchFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DealerResultsViewModel(application: Application) : AndroidViewModel(application) {

    val stockResponse = MutableLiveData<DealerResults>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()

    private var page = 0
    private var totalPages = 1

    fun getNextPage() {
        // The loading flag stops overlapping requests. Requests go on while page is at most
        // totalPages, so with totalPages 2 the pages 0, 1 and 2 are requested.
        if (page <= totalPages && loading.value != true) {
            // This is set at once, before the request, so a second call made before the callback
            // runs is refused.
            loading.value = true
            getResults()
        }
    }

    private fun getResults() {
        RetrofitInstance.dealerStock.resultsGetCall(
            dealerName = SearchFragment.mDealerFilterMap["DealerName"],
            make = SearchFragment.mDealerFilterMap["Make"],
            county = SearchFragment.mDealerFilterMap["County"],
            page = page,
        ).enqueue(object : Callback<DealerResults> {
            override fun onResponse(
                call: Call<DealerResults?>,
                response: Response<DealerResults?>,
            ) {
                if (response.isSuccessful) {
                    val body = response.body()


                    Log.d("¢¢DealerResultsViewmodel:", "URL: ${response.raw()}")

                    body?.let {
                        stockResponse.postValue(it)
                        // A missing totalPages falls back to 1.
                        totalPages = it.totalPages ?: 1
                        page++
                        loading.postValue(false)
                    } ?: run {
                        // A success with no body counts as an error and leaves page unchanged.
                        error.postValue("Empty response")
                        loading.postValue(false)
                    }
                } else {
                    error.postValue("Error ${response.code()}")
                    loading.postValue(false)
                }
            }

            override fun onFailure(call: Call<DealerResults?>, t: Throwable) {
                error.postValue(t.localizedMessage ?: t.toString())
                loading.postValue(false)
            }
        })
    }
}
