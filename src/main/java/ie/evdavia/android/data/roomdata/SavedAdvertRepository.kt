package ie.evdavia.android.data.roomdata

import androidx.lifecycle.LiveData

// A repository to make it easier to manage multiple data sources
class SavedAdvertRepository(private val savedAdvertDao: SavedAdvertDao) {
    // Get all saved adverts (LiveData does updates on UI)
    val allSavedAdverts: LiveData<List<SavedAdvert>> = savedAdvertDao.allSavedAdverts()

    suspend fun insertSavedAdvert(savedAdvert: SavedAdvert) {
        savedAdvertDao.insertSavedAdvert(savedAdvert)
    }

    suspend fun updateSavedAdvert(savedAdvert: SavedAdvert) {
        savedAdvertDao.updateSavedAdvert(savedAdvert)
    }

    /**
     * Checks advertId, not the generated id.
     */
    suspend fun isSavedAdvert(id: String) : Boolean {
        return savedAdvertDao.isIdInDb(id)
    }

    suspend fun deleteSavedAdvertById(id: String) {
        savedAdvertDao.deleteSavedAdvertById(id)
    }

    suspend fun deleteSavedAdvert (savedAdvert: SavedAdvert) {
        savedAdvertDao.deleteSavedAdvert(savedAdvert)
    }

    suspend fun deleteAllSavedAdverts() {
        savedAdvertDao.deleteAllAdverts()
    }
}
