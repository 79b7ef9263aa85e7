/*
 * Retrofit GET that fetches a single DealerProfile.
 */
package ie.evdavia.android.model

import ie.evdavia.android.data.jsondata.dealerProfile.DealerProfile
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface DealerProfileCall {
    /**
     * dealerId fills the {dealer_id} path segment, and Kotlin callers can leave out app to send
     * the default header.
     */
    @GET("ci/dealer/{dealer_id}")
    fun dealerGetCall(
        @Path("dealer_id") dealerId: String,
        @Header("app") app: String = "ci-android",
    ): Call<DealerProfile>
}
