/*
 * Room database at version 1 over saved_search_table, built once per process through getDatabase
 * and shared by every caller.
 */
package ie.evdavia.android.data.roomdata

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

// Database class
@Database(entities = [SavedSearch::class], version = 1, exportSchema = false)
abstract class SavedSearchDatabase : RoomDatabase() {

    abstract fun savedSearchDao(): SavedSearchDao

    companion object {
        @Volatile
        private var INSTANCE: SavedSearchDatabase? = null

        // singleton pattern to prevent multiple instances
        fun getDatabase(context: Context): SavedSearchDatabase {
            // Double-checked locking: the unlocked read is fast, and the locked re-check stops two
            // threads that both saw null from building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    SavedSearchDatabase::class.java,
                    "saved_search_database"
                )
                    .build()
                // Written before returning, so later calls take the fast path.
                INSTANCE = instance
                instance
            }
        }
    }
}
