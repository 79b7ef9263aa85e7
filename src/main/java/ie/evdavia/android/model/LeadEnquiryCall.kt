/*
 * Retrofit POST that sends a LeadEnquiry as the request body and discards any response body.
 */
package ie.evdavia.android.model

import ie.evdavia.android.data.jsondata.lead.LeadEnquiry
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface LeadEnquiryCall {
    /**
     * When callers leave them out, journey defaults to Home and Content-Type to application/json.
     */
    @POST("ci/fpa/enquiry-app")
    fun postLeadEnquiry(
        @Query("journey") journey: String = "Home",
        @Body leadEnquiry: LeadEnquiry,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("app") app: String = "ci-android",
    ): Call<Void>
}
