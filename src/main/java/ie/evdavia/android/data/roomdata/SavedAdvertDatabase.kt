/*
 * Room database for the SavedAdvert table. Callers get it through getDatabase, which builds it
 * once and then returns that same instance, and reach the table through savedAdvertDao.
 */
package ie.evdavia.android.data.roomdata

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

// Database class
@Database(entities = [SavedAdvert::class], version = 4, exportSchema = false)
abstract class SavedAdvertDatabase : RoomDatabase() {

    abstract fun savedAdvertDao(): SavedAdvertDao

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without the lock.
         */
        @Volatile
        private var INSTANCE: SavedAdvertDatabase? = null

        // One instance for the process, built on the application context.
        fun getDatabase(context: Context): SavedAdvertDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so a thread that waited while another thread built
                // the database returns that instance instead of building a second one.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    SavedAdvertDatabase::class.java,
                    "saved_advert_database"
                )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
