/*
 * Combines a remote list of saved adverts fetched through Retrofit with a local Room store of
 * saved adverts, and exposes both as LiveData. fetchSavedAds sends a list of strings to the
 * service and posts either the returned ads or an error message. insertSavedAdvert reports a save
 * event and also stores the advert if the repository doesn't hold it yet. All network and database
 * work runs on Dispatchers.IO inside viewModelScope, so results are delivered with postValue.
 */
package ie.evdavia.android.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.nordavex.evdavia.util.RetrofitInstance

import ie.evdavia.android.data.jsondata.saved.SavedAd
import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.data.roomdata.SavedAdvertDatabase
import ie.evdavia.android.data.roomdata.SavedAdvertRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveAdvertViewModel(application: Application) : AndroidViewModel(application) {

    private val _savedAds = MutableLiveData<List<SavedAd>>()
    val savedAds: LiveData<List<SavedAd>> get() = _savedAds
    val isSaved = MutableLiveData<Boolean>()

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error



    fun fetchSavedAds(savedAds: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // execute() blocks the calling thread, which is why this runs on the IO
                // dispatcher. An unsuccessful HTTP status posts nothing, so only a thrown
                // exception reaches _error.
                val response = RetrofitInstance.savedAds.getSavedAds(savedAds).execute()
                if (response.isSuccessful) {
                    Log.d(
                        "¢¢SaveAdvertViewmodel:",
                        "URL: ${response.raw()}"
                    )
                    // A successful response with a null body leaves savedAds unchanged.
                    response.body()?.let { ads ->
                        _savedAds.postValue(ads)
                    }
                }
            } catch (e: Exception) {
                _error.postValue("Error: ${e.message}")
            }
        }
    }
//Track save Action
    private fun saveAdvert(publicReference: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Sends the event with the fixed source "search". Any exception is caught and
                // dropped here, so a failed event never reaches _error.
                val response = RetrofitInstance.events.saveAdvert(publicReference, "search").execute()
                if (response.isSuccessful) {
                    response.body()?.let { body ->
                        Log.d("¢¢fpaviewmodel:", "Track Event saveAdvert}")
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
    private val repository: SavedAdvertRepository
    val readAllData: LiveData<List<SavedAdvert>>

    init {
        // The repository is built once here from the database's DAO, and readAllData reuses the
        // repository's own LiveData.
        val savedAdvertDao = SavedAdvertDatabase.getDatabase(application).savedAdvertDao()
        repository = SavedAdvertRepository(savedAdvertDao)
        readAllData = repository.allSavedAdverts
    }

    fun insertSavedAdvert(savedAdvert: SavedAdvert) {
        // The event and the local insert run in separate coroutines, so neither waits on the
        // other.
        saveAdvert(savedAdvert.advertId)
        // The stored state of this advert is looked up here, apart from the shared isSaved.
        viewModelScope.launch(Dispatchers.IO) {
            // Only store the advert if it isn't already stored
            if (repository.isSavedAdvert(savedAdvert.advertId) != true)
          // A null result from isSavedAdvert counts as not stored, because only true skips the
          // insert.
          repository.insertSavedAdvert(savedAdvert)
        }
    }

    fun getAllSaved() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.allSavedAdverts
        }
    }


    fun updateSavedAdvert(savedAdvert: SavedAdvert) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateSavedAdvert(savedAdvert)
        }
    }

    fun deleteSavedAdvertById(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteSavedAdvertById(id)
        }
    }
    fun deleteAllSavedAdvert() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllSavedAdverts()
        }
    }


    /**
     * The shared isSaved is returned at once and the result for id arrives later. Callers checking
     * different ids therefore observe the same LiveData, which ends up holding whichever lookup
     * posted last.
     */
    fun isAdvertSaved(id: String):LiveData<Boolean> {
        viewModelScope.launch(Dispatchers.IO) {
            isSaved.postValue(repository.isSavedAdvert(id))
        }
        return isSaved
    }


}
