package ie.evdavia.android.data.jsondata.lead

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A lead handed to the email form as a navigation argument. The first six fields follow
 * [LeadEnquiry]; callers fill only the dealer id.
 */
@Parcelize
data class LeadResponse(
    val name: String,
    val phone: String,
    val email: String,
    val comments: String,
    val dealerId: String,
    val publicReference: String,
    val journey: String,
    val dealerName: String,
    val dealerEmail: String,
    val dealerPhone: String,
    val status: String
) : Parcelable
