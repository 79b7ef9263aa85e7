/*
 * Exposes saved searches as LiveData and forwards every write to a SavedSearchRepository on a
 * background IO coroutine tied to the ViewModel's lifetime. The init block wires the repository to
 * the DAO from SavedSearchDatabase and takes readAllData from it, so callers see changes through
 * that LiveData rather than through return values.
 */
package ie.evdavia.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import ie.evdavia.android.data.roomdata.AppDatabase
import ie.evdavia.android.data.roomdata.SavedSearch
import ie.evdavia.android.data.roomdata.SavedSearchDao
import ie.evdavia.android.data.roomdata.SavedSearchDatabase
import ie.evdavia.android.data.roomdata.SavedSearchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveSearchViewModel (application: Application): AndroidViewModel(application){

    val readAllData: LiveData<List<SavedSearch>>
    private val repository: SavedSearchRepository

    private val savedSearchDao: SavedSearchDao = Room.databaseBuilder(
            getApplication(),
            AppDatabase::class.java, "app_database"
    ).build().mapDao()

    /**
     * Runs after the field initialisers above and must assign both vals; the local savedSearchDao
     * declared here is the one handed to the repository.
     */
    init {
        val savedSearchDao = SavedSearchDatabase.getDatabase(application).savedSearchDao()
        repository = SavedSearchRepository(savedSearchDao)
        readAllData = repository.allSavedSearches
    }

    /**
     * Returns at once; the write runs later on Dispatchers.IO and is cancelled if the ViewModel is
     * cleared first.
     */
    fun insertSavedSearch(savedSearch: SavedSearch){
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertSavedSearch(savedSearch)
        }
    }

    fun containsSavedSearch(savedSearch: SavedSearch){
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertSavedSearch(savedSearch)
        }
    }

    fun updateSavedSearch(savedSearch: SavedSearch){
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateSavedSearch(savedSearch)
        }
    }
    /**
     * Deletion is keyed by the mapData string rather than by a SavedSearch object.
     */
    fun deleteSavedSearch(mapData: String){
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteSavedSearch(mapData)
        }
    }

    fun deleteAllSavedSearches(){
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllSavedSearches()
        }
    }

}
