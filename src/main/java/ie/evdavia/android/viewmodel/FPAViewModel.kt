/*
 * Fetches one advert by its public reference and keeps saved adverts in a local Room store.
 * fetchFPA runs a blocking Retrofit execute on the IO dispatcher inside viewModelScope. It posts
 * the result to apiResponse and also stores it in the static FPAFragment.fpa. insertSavedAdvert
 * reports a save event to the server and, in a separate coroutine, inserts the advert locally only
 * if its advertId is not stored yet. readAllSavedAdvertData exposes the repository's saved-advert
 * list and is wired once in init.
 */
package ie.evdavia.android.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.nordavex.evdavia.util.RetrofitInstance
import com.nordavex.evdavia.view.fpa.FPAFragment

import ie.evdavia.android.data.jsondata.fpa.Fpa
import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.data.roomdata.SavedAdvertDatabase
import ie.evdavia.android.data.roomdata.SavedAdvertRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FPAViewModel(application: Application) : AndroidViewModel(application) {

    val error = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val apiResponse = MutableLiveData<Fpa>()
    val clickToCallResponse = MutableLiveData<Boolean>()

    val readAllSavedAdvertData: LiveData<List<SavedAdvert>>
    val savedAdvertRepository: SavedAdvertRepository

    init {
        // Uses the Application passed in, so the database is not tied to any Activity's lifetime.
        val savedAdvertDao = SavedAdvertDatabase.getDatabase(application).savedAdvertDao()
        savedAdvertRepository = SavedAdvertRepository(savedAdvertDao)
        readAllSavedAdvertData = savedAdvertRepository.allSavedAdverts
    }

    fun fetchFPA(publicReference: String) {
        loading.value = true
        // execute blocks the thread, so the request runs on IO and every result is published with
        // postValue rather than value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitInstance.fpa.fpaGetCall(publicReference).execute()
                if (response.isSuccessful) {
                    // A success with a null body is reported like an HTTP error, using
                    // response.message().
                    response.body()?.let { body ->
                        Log.d("¢¢fpaviewmodel:", "Total items: ${response.raw()}")
                        apiResponse.postValue(body.fpa)
                        // The static field makes the latest advert readable by other code without
                        // observing apiResponse.
                        FPAFragment.fpa = body.fpa
                        loading.postValue(false)
                    } ?: run {
                        error.postValue("Error: ${response.message()}")
                        loading.postValue(false)
                    }
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }

    private fun saveAdvert(publicReference: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Sends a tracking event tagged "fpa"; a success is only logged.
                val response = RetrofitInstance.events.saveAdvert(publicReference, "fpa").execute()
                if (response.isSuccessful) {
                    Log.d("¢¢fpaviewmodel:", "Track Event saveAdvert ${response.raw()}")
                } else {
                    error.postValue("Error: ${response.message()}")
                    loading.postValue(false)
                }
            } catch (e: Exception) {
                error.postValue("Exception: ${e.message}")
                loading.postValue(false)
            }
        }
    }

    /**
     *  Ad saved function
     */
    fun insertSavedAdvert(savedAdvert: SavedAdvert, advertId: String) {
        // The event call runs in its own coroutine, so the local insert below goes ahead whether
        // or not the server call succeeds.
        saveAdvert(advertId)

        viewModelScope.launch(Dispatchers.IO) {
            // The duplicate check uses savedAdvert.advertId, while the server event uses the
            // separate advertId argument.
            val isSaved = savedAdvertRepository.isSavedAdvert(savedAdvert.advertId)
            if (!isSaved) {
                savedAdvertRepository.insertSavedAdvert(savedAdvert)
            }
        }
    }

    fun isSaved(advertId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            savedAdvertRepository.isSavedAdvert(advertId)
        }
    }
}
