/*
 * Room database at schema version 2 holding only SavedSearch rows, accessed through mapDao.
 */
package ie.evdavia.android.data.roomdata

import androidx.room.Database
import androidx.room.RoomDatabase

// The database class
@Database(entities = [SavedSearch::class], version = 2, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {
    abstract fun mapDao(): SavedSearchDao
}
