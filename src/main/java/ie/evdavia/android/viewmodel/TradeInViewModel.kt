/*
 * Fetches a trade-in result for a vehicle over Retrofit and tidies registration and mileage input
 * typed by the user. callTradeIn runs the blocking call inside viewModelScope on the IO
 * dispatcher, then reports through three LiveData fields: the parsed TradeIn, an error message and
 * a loading flag. Results arrive off the main thread, so every update uses postValue. The two
 * validation helpers are pure and share no state with the network path.
 */
package ie.evdavia.android.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nordavex.evdavia.util.RetrofitInstance
import ie.evdavia.android.data.jsondata.tradeIn.TradeIn
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class TradeInViewModel(application: Application) : AndroidViewModel(application) {

    private val _loading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<String>()
    private val _apiResponse = MutableLiveData<TradeIn>()

    val loading: MutableLiveData<Boolean> = _loading
    val error: MutableLiveData<String> = _error
    val apiResponse: MutableLiveData<TradeIn> = _apiResponse

    fun callTradeIn(
        vrm: String,
        mileage: String,
        mileageUnit: String,
        condition: String
    ) {
        // execute() blocks, so the IO dispatcher keeps it off the main thread, and the job is
        // cancelled along with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response: Response<TradeIn> = RetrofitInstance.tradeIn.tradeInCall(
                    vrm,
                    mileage,
                    mileageUnit,
                    condition
                ).execute()

                if (response.isSuccessful) {
                    // A successful status with a null body is still posted as an error, so each
                    // outcome sets either apiResponse or error, and loading is set to false on
                    // every path, exceptions included.
                    response.body()?.let {
                        Log.d("¢¢TradeInViewmodel:", "trade-in-call " + response.raw().toString())
                        _apiResponse.postValue(it)
                        _loading.postValue(false)
                    } ?: run {
                        _error.postValue("Error: ${response.message()}")
                        _loading.postValue(false)
                    }
                } else {
                    _error.postValue("Error: ${response.message()}")
                    _loading.postValue(false)
                }

            } catch (e: Exception) {
                _error.postValue("Exception: ${e.message}")
                _loading.postValue(false)
            }
        }
    }

    fun validateTradeInReg(reg: String?): String? {
        if (reg == null) {
            return reg
        }
        // Spaces go first, so "191 d 123" and "191-d-123" both return "191D123", with the dashes
        // dropped and the county letters uppercased.
        val stripped = reg.replace(" ", "")
        // Year digits, county letters and sequence number, optionally separated by dashes
        val irishReg = Regex("^([0-9]{2,3})\\-*([A-Za-z]{1,2})\\-*([0-9]{1,6})$")
        val alphanumeric = Regex("[a-zA-Z0-9]+")
        val regMatch = irishReg.matchEntire(stripped)
        val alphanumericMatch = alphanumeric.matchEntire(stripped)
        if (regMatch != null && regMatch.groupValues.size == 4) {
            val year = regMatch.groupValues[1]
            val county = regMatch.groupValues[2]
            val sequence = regMatch.groupValues[3]
            val upperCounty = county.uppercase(Locale.ROOT)
            return year + upperCounty + sequence
        }
        // Any other string of letters and digits is returned as stripped, with its case unchanged,
        // and an empty or punctuated string gives null.
        if (alphanumericMatch != null && alphanumericMatch.groupValues.size == 1) {
            return stripped
        }
        return null
    }

    fun validateMileage(mileage: String?): Boolean {
        if (mileage == null) {
            return false
        }
        // Only 2 to 6 plain digits pass, so "5" and "1,000" fail and "120000" passes.
        return Regex("^([0-9]{2,6})$").matchEntire(mileage) != null
    }
}
