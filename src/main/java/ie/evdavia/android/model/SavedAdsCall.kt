/*
 * Retrofit calls that fetch saved adverts by ID and post a raw JSON element to the same saved-ads
 * path.
 */
package ie.evdavia.android.model

import ie.evdavia.android.data.jsondata.saved.SavedAd
import kotlinx.serialization.json.JsonElement
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SavedAdsCall {

    /**
     * Retrofit repeats the id query once per list element, so [a, b] gives id=a&id=b, and an empty
     * list sends no id.
     */
    @GET("ci/saved-ads")
    fun getSavedAds(
        @Query("id") id: List<String>,
        @Header("app") app: String = "ci-android",
    ): Call<List<SavedAd>>

    @POST("ci/saved-ads")
    fun postLeadEnquiry(
        @Query("journey") journey: String = "Home",
        @Body leadEnquiry: JsonElement,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("app") app: String = "ci-android",
    ): Call<Void>
}
