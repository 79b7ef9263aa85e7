/*
 * Fetches car search results from the filters endpoint on a background coroutine and publishes the
 * outcome through three LiveData streams: the parsed Filter body, a loading flag and an error
 * message. Callers pass a map of filter names to values, then observe the streams. Loading goes
 * true before the request and back to false after it, whether the call succeeds, fails or throws.
 */
package ie.evdavia.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nordavex.evdavia.util.RetrofitInstance
import ie.evdavia.android.data.jsondata.filter.car.Filter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchCarFilterViewModel : ViewModel() {

    private val _apiResponse = MutableLiveData<Filter?>()
    val apiResponse: LiveData<Filter?> get() = _apiResponse

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    fun fetchFilters(
        filterMap: Map<String, String>,
        sortBy: String?
    ) {
        // Set with value, so fetchFilters must be called on the main thread; the later updates use
        // postValue because they run on an IO thread.
        _loading.value = true

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each argument is looked up by a fixed, case-sensitive key, and a missing key
                // gives null: a map holding only Make=Audi passes make as Audi and every other
                // filter as null. execute() blocks the calling thread, which is why this runs on
                // Dispatchers.IO.
                val response = RetrofitInstance.carFilters.filtersGetCall(
                    make = filterMap["Make"],
                    model = filterMap["Model"],
                    minPrice = filterMap["MinPrice"],
                    maxPrice = filterMap["MaxPrice"],
                    minYear = filterMap["MinYear"],
                    maxYear = filterMap["MaxYear"],
                    minEngineSize = filterMap["MinEngineSize"],
                    maxEngineSize = filterMap["MaxEngineSize"],
                    minMileage = filterMap["MinMileage"],
                    maxMileage = filterMap["MaxMileage"],
                    bodyType = filterMap["BodyType"],
                    fuelType = filterMap["FuelType"],
                    transmission = filterMap["Transmission"],
                    colour = filterMap["Colour"],
                    doors = filterMap["Doors"],
                    county = filterMap["County"],
                    minSeats = filterMap["MinSeats"],
                    maxSeats = filterMap["MaxSeats"],
                    carType = filterMap["CarType"],
                    financeOption = filterMap["FinanceOption"],
                    sellerType = filterMap["SellerType"],
                    showPoa = filterMap["ShowPoa"],
                    cartellCheck = filterMap["CartellCheck"],
                    aaApproved = filterMap["AaApproved"],
                    sortBy = sortBy
                ).execute()

                // A non-2xx response leaves apiResponse unchanged and reports its status message
                // instead; a successful response with no body can post null.
                if (response.isSuccessful) {
                    _apiResponse.postValue(response.body())
                } else {
                    _error.postValue("Error: ${response.message()}")
                }
            } catch (e: Exception) {
                _error.postValue("Exception: ${e.message}")
            } finally {
                _loading.postValue(false)
            }
        }
    }
}
