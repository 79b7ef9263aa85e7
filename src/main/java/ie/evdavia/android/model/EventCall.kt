/*
 * Retrofit GETs that notify the server of events about adverts and dealers, one path under
 * ci/event per event. Each returns Call<Void>, so any response body is discarded and callers see
 * only success or failure. The subject is named by publicReference, dealerId or both, and any that
 * is null is left out of the query. journey has no default in any method, and every method sends
 * the same default app header unless a caller passes another.
 */
package ie.evdavia.android.model

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface EventCall {

    /**
     * Both identifiers are optional, so a call with neither sends only journey and the header.
     */
    @GET("ci/event/getDirections")
    fun getDirections(
        @Query("publicReference") publicReference: String? = null,
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    /**
     * videoClick, viewMap, dealerWebsite, text, clickToCall and clickToWhatsApp take the same
     * parameters as getDirections; only the path differs.
     */
    @GET("ci/event/videoClick")
    fun videoClick(
        @Query("publicReference") publicReference: String? = null,
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    @GET("ci/event/viewMap")
    fun viewMap(
        @Query("publicReference") publicReference: String? = null,
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    @GET("ci/event/dealerWebsite")
    fun dealerWebsite(
        @Query("publicReference") publicReference: String? = null,
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    /**
     * Only dealerId can name the subject here, since this event has no publicReference parameter.
     */
    @GET("ci/event/viewDealerStock")
    fun viewDealerStock(
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    @GET("ci/event/text")
    fun text(
        @Query("publicReference") publicReference: String? = null,
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    @GET("ci/event/clickToCall")
    fun clickToCall(
        @Query("publicReference") publicReference: String? = null,
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    @GET("ci/event/clickToWhatsApp")
    fun clickToWhatsApp(
        @Query("publicReference") publicReference: String? = null,
        @Query("dealerId") dealerId: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>

    /**
     * Takes only publicReference, so this event carries no dealer ID.
     */
    @GET("ci/event/saveAdvert")
    fun saveAdvert(
        @Query("publicReference") publicReference: String? = null,
        @Query("journey") journey: String,
        @Header("app") app: String = "ci-android",
    ): Call<Void>
}
