package ie.evdavia.android.data.roomdata

import androidx.room.Entity
import androidx.room.PrimaryKey

// Entity
@Entity(tableName = "saved_search_table")
data class SavedSearch(
    // Primary key
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    // Serialized search data
    val mapData: String
)
