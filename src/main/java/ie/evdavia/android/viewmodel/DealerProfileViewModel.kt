/*
 * Loads one dealer's profile and pages through that dealer's stock over Retrofit, publishing
 * results through LiveData fields that the UI observes. getInitialResults resets page to 1 and
 * must run before getNextPage, which then asks for each later page only while page stays within
 * totalPages. Each successful stock response can update totalPages. Stock requests read the sort
 * order from SearchFragment.sort at the moment each request is made. The callbacks assign LiveData
 * with value, which relies on Retrofit on Android delivering enqueue callbacks on the main thread.
 */
package ie.evdavia.android.viewmodel

import android.app.Application
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.nordavex.evdavia.util.RetrofitInstance

import ie.evdavia.android.data.jsondata.dealerProfile.DealerProfile
import ie.evdavia.android.data.jsondata.stock.car.Stock
import ie.evdavia.android.view.search.SearchFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DealerProfileViewModel(application: Application) : AndroidViewModel(application) {

    val stockResponse = MutableLiveData<Stock>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    var dealerProfile = MutableLiveData<DealerProfile>()

    /**
     * Zero until getInitialResults sets it to 1; it holds the page most recently requested.
     */
    private var page = 0
    /**
     * Starts at 1, so the first page can be requested before any response has reported a real
     * count.
     */
    private var totalPages = 1
    var scrollPosition = 0
    /**
     * Held in the ViewModel so they survive configuration changes of the screen that uses them.
     */
    var recyclerViewState: Parcelable? = null

    fun getDealerProfile(dealerId: String) {
        val call = RetrofitInstance.dealerProfile.dealerGetCall(dealerId)
        call.enqueue(object : Callback<DealerProfile> {
            override fun onResponse(
                call: Call<DealerProfile?>,
                response: Response<DealerProfile?>
            ) {
                // A non-successful response or a null body leaves every LiveData unchanged; only
                // onFailure reports an error for the profile call.
                if (response.isSuccessful) {
                    val dealerProfileResponse = response.body()

                    Log.d("¢¢DealerProfileViewmodel:", "URL: ${response.raw()}")

                    dealerProfileResponse?.let {
                        dealerProfile.value = it
                    }
                }
            }

            override fun onFailure(call: Call<DealerProfile?>, t: Throwable) {
                error.value = t.localizedMessage ?: t.toString()
            }
        })
    }

    fun getInitialResults(dealerId: String) {
        page = 1
        // This fails only once a response has set totalPages below 1; for example, after
        // totalPages 0, page 1 is not requested.
        if (page <= totalPages) {
            getResults(dealerId)
        }
    }

    fun getNextPage(dealerId: String) {
        // page grows even past the end: with totalPages 3, a call at page 3 moves it to 4 and
        // sends no request.
        page++

        if (page <= totalPages) {
            // getInitialResults does not set loading, so only later pages show the loading state.
            loading.value = true
            getResults(dealerId)
        }
    }

    private fun getResults(dealerId: String) {
        val call = RetrofitInstance.carStock.dealerStockGetCall(
            dealerId = dealerId,
            page = page,
            sortBy = SearchFragment.sort,
        )
        call.enqueue(object : Callback<Stock> {
            override fun onResponse(call: Call<Stock?>, response: Response<Stock?>) {
                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()

                    body?.let {
                        Log.d("¢¢DealerProfileViewmodel:", "URL: ${response.raw()}")

                        stockResponse.value = it

                        // A null totalPages keeps the previous count.
                        it.totalPages?.let {
                            totalPages = it
                        }

                        loading.value = false
                        // A success clears any earlier error.
                        error.value = null
                    }
                } else {
                    // For example, a 404 gives the message "404 Not Found".
                    onError("${response.code()} ${response.message()}")
                }
            }

            override fun onFailure(call: Call<Stock?>, t: Throwable) {
                onError(t.localizedMessage ?: t.toString())
            }
        })
    }

    /**
     * Shared by HTTP errors and transport failures, so both end the loading state the same way.
     */
    private fun onError(message: String) {
        error.value = message
        loading.value = false
    }
}
