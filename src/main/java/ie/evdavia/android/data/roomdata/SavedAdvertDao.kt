/*
 * Room queries for saved_advert_table: a LiveData list ordered by id that updates on table
 * changes, plus suspend insert, update, existence check and deletes by advertId, row or all.
 */
package ie.evdavia.android.data.roomdata

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

// Data Access Object - methods to access the database
@Dao
interface SavedAdvertDao
{
    @Query("SELECT * FROM saved_advert_table ORDER BY id ASC")
    fun allSavedAdverts(): LiveData<List<SavedAdvert>>

    // Conflicts arise only on the primary key, so inserting the same advertId again with id 0 adds
    // another row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSavedAdvert(savedAdvert: SavedAdvert)

    @Update
    suspend fun updateSavedAdvert(savedAdvert: SavedAdvert)

    @Query("SELECT EXISTS(SELECT * FROM saved_advert_table WHERE advertId = :id)")
    suspend fun isIdInDb(id: String): Boolean

    // Removes every row with this advertId.
    @Query("DELETE FROM saved_advert_table WHERE advertId = :id")
    suspend fun deleteSavedAdvertById(id: String)

    @Delete
    suspend fun deleteSavedAdvert (savedAdvert: SavedAdvert)

    @Query("DELETE FROM saved_advert_table")
    suspend fun deleteAllAdverts()
}
