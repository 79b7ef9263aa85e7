/*
 * Room queries for saved_search_table: a LiveData list ordered by id, plus suspend insert, update,
 * lookup by id and deletes by id, serialized mapData or all rows.
 */
package ie.evdavia.android.data.roomdata

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

// Data Access Object - methods to access the database
@Dao
interface SavedSearchDao {
    @Query("SELECT * FROM saved_search_table ORDER BY id ASC")
    fun allSavedSearches(): LiveData<List<SavedSearch>>

    /**
     * With id 0 Room generates a new id; an existing id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSavedSearch(savedSearch: SavedSearch)

    @Update
    suspend fun updateSavedSearch(savedSearch: SavedSearch)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM saved_search_table WHERE id = :id")
    suspend fun getMapById(id: Int): SavedSearch?

    @Query("DELETE FROM saved_search_table WHERE mapData = :mapData")
    suspend fun deleteSavedSearch(mapData: String)

    @Query("DELETE FROM saved_search_table WHERE id = :id")
    suspend fun deleteMapById(id: Int)

    @Query("DELETE FROM saved_search_table")
    suspend fun deleteAllSavedSearches()
}
