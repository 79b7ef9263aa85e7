/*
 * Sends fire-and-forget analytics events for user actions such as calling, messaging, opening
 * directions, maps, videos, dealer stock or a dealer website. Each public method starts a
 * coroutine on the IO dispatcher and makes a blocking Retrofit call through
 * RetrofitInstance.events, passing the advert reference, dealer id and journey. A successful
 * response is only logged. A failed status or a thrown exception posts a message to error and
 * false to loading. Callers get no result back and learn of failures only by observing these two
 * LiveData fields.
 */
package ie.evdavia.android.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nordavex.evdavia.util.RetrofitInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All methods share the same two LiveData fields, so a failure from any event overwrites the
 * message left by an earlier one.
 */
class EventViewModel(application: Application) : AndroidViewModel(application) {
    // LiveData to observe the state of the API calls


    val loading = MutableLiveData<Boolean>()
    /**
     * Uses "Error: " for an unsuccessful HTTP status and "Exception: " for a thrown exception; for
     * example, a 404 whose message is "Not Found" posts "Error: Not Found".
     */
    val error = MutableLiveData<String>()


    /**
     * Returns as soon as the coroutine is launched; publicReference and dealerId default to null,
     * while journey must always be given.
     */
    fun clickToCall(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        // Dispatchers.IO is needed because execute() blocks the calling thread until the HTTP
        // exchange finishes; viewModelScope cancels the job when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
           // The catch covers network failures thrown by execute(); if an exception has no
           // message, the Kotlin template renders it as "Exception: null".
           try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.clickToCall(publicReference, dealerId, journey).execute()

                // isSuccessful is true for status codes 200 to 299; the body is never read, and
                // only the raw OkHttp response line is logged.
                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event click-to-call ${response.raw()}")
                } else {
                    // postValue is required because this runs off the main thread; if several
                    // posts land before the main thread runs, observers see only the last value.
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * Follows the same flow as clickToCall, but calls the clickToWhatsApp endpoint.
     */
    fun clickToWhatsapp(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.clickToWhatsApp(publicReference, dealerId, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event click-to-Whatsapp ${response.raw()}")
                } else {
                    // Unlike the other methods, this one also logs the raw response when the
                    // status is unsuccessful.
                    Log.d("¢¢EventViewmodelError:", "Track Event click-to-Whatsapp ${response.raw()}")
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * Follows the same flow as clickToCall, but calls the text endpoint.
     */
    fun clickToText(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.text(publicReference, dealerId, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event text ${response.raw()}")
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * Follows the same flow as clickToCall, but calls the getDirections endpoint.
     */
    fun getDirections(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.getDirections(publicReference, dealerId, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event getDirections ${response.raw()}")
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * Follows the same flow as clickToCall, but calls the videoClick endpoint.
     */
    fun videoClick(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.videoClick(publicReference, dealerId, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event getDirections ${response.raw()}")
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * Follows the same flow as clickToCall, but calls the viewMap endpoint.
     */
    fun viewMap(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.viewMap(publicReference, dealerId, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event viewMap ${response.raw()}")
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * publicReference is accepted but not forwarded, so the request carries only dealerId and
     * journey.
     */
    fun viewDealerStock(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.viewDealerStock(dealerId, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event viewDealerStock ${response.raw()}")
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * Follows the same flow as clickToCall, but calls the dealerWebsite endpoint.
     */
    fun viewDealerWebsite(
        publicReference: String? = null,
        dealerId: String? = null,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.dealerWebsite(publicReference, dealerId, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event dealerWebsite ${response.raw()}")
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }
    /**
     * Being private, it can only be called from inside this class; it sends only publicReference
     * and journey, and unlike the public methods neither parameter has a default.
     */
    private fun saveAdvert(
        publicReference: String?,
        journey: String
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Execute the API call in the background
                val response = RetrofitInstance.events.saveAdvert(publicReference, journey).execute()

                if (response.isSuccessful) {
                    Log.d("¢¢EventViewmodel:", "Track Event saveAdvert ${response.raw()}")
                } else {
                    // Failure handling matches the public methods, so a failed save reaches the
                    // same shared error and loading observers.
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                // Handle exceptions (e.g., network errors)
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }

}
