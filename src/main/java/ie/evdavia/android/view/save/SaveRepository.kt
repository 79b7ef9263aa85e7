/*
 * Stores and reads string-to-string maps as saved searches in the Room database named
 * "app_database", turning each map into a JSON string with Gson. Both operations are suspend
 * functions and must be called from a coroutine.
 */
package ie.evdavia.android.view.save

import android.content.Context

import androidx.room.Room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ie.evdavia.android.data.roomdata.AppDatabase
import ie.evdavia.android.data.roomdata.SavedSearch
import ie.evdavia.android.data.roomdata.SavedSearchDao

class SaveRepository(context: Context) {

    /**
     * Each repository instance builds its own database object.
     */
    private val db: AppDatabase = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "app_database",
    ).build()

    private val mapDao: SavedSearchDao = db.mapDao()

    suspend fun saveMap(map: Map<String, String>) {
        val mapJson = Gson().toJson(map)
        val savedSearch = SavedSearch(mapData = mapJson)
        mapDao.insertSavedSearch(savedSearch)
    }

    suspend fun getMap(id: Int): Map<String, String>? {
        val savedSearch = mapDao.getMapById(id)
        // Returns null when no row has the ID or its mapData is null; the TypeToken keeps the
        // generic type so that Gson builds a Map<String, String>.
        return savedSearch?.mapData?.let { Gson().fromJson(it, object : TypeToken<Map<String, String>>() {}.type) }
    }

}
