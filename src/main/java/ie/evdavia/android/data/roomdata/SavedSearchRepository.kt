package ie.evdavia.android.data.roomdata

import androidx.lifecycle.LiveData

// A repository to make it easier to manage multiple data sources
class SavedSearchRepository(private val savedSearchDao: SavedSearchDao) {
    // Get all saved searches (LiveData does updates on UI)
    val allSavedSearches: LiveData<List<SavedSearch>> = savedSearchDao.allSavedSearches()

    // These methods must be called from a coroutine
    suspend fun insertSavedSearch(savedSearch: SavedSearch)
    {
        savedSearchDao.insertSavedSearch(savedSearch)
    }

    suspend fun updateSavedSearch(savedSearch: SavedSearch)
    {
        savedSearchDao.updateSavedSearch(savedSearch)
    }

    /**
     * Compares the stored text exactly: every row with identical mapData goes, and a string
     * differing in any character removes nothing.
     */
    suspend fun deleteSavedSearch(mapData: String)
    {
        savedSearchDao.deleteSavedSearch(mapData)
    }

    suspend fun deleteAllSavedSearches()
    {
        savedSearchDao.deleteAllSavedSearches()
    }
}
