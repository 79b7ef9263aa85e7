/*
 * Mutable record of a lead enquiry's contact details, comments, dealer ID and public reference.
 */
package ie.evdavia.android.data.jsondata.lead

import kotlinx.serialization.Serializable

/**
 * With no defaults, kotlinx.serialization requires every field when decoding.
 */
@Serializable
data class LeadEnquiry(
    var name: String,
    var phone: String,
    var email: String,
    var comments: String,
    var dealerId: String,
    var publicReference: String
)
