package ie.evdavia.android.data.roomdata

import androidx.room.Entity
import androidx.room.PrimaryKey

// Entity
@Entity(tableName = "saved_advert_table")
data class SavedAdvert(

    // Primary key
    @PrimaryKey(autoGenerate = true) var id: Int = 0,

    // Advert columns
    val advertId: String,
    val euroPrice: Int? = null,
    val monthlyPrice: Double? = null,
    val advertTitle: String? = null,
    val derivative: String? = null,
    val mileageKm: Int? = null,
    val ieYearHalfYear: String? = null,
    val engineSize: String? = null,
    val imageUrl: String? = null,
    val county: String? = null
)
