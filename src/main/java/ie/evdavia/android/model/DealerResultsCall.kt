/*
 * Retrofit GET that loads one page of dealer search results as DealerResults.
 */
package ie.evdavia.android.model

import ie.evdavia.android.data.jsondata.stock.dealer.DealerResults
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface DealerResultsCall {
    /**
     * Retrofit leaves null name, make or county values out of the URL, so only filters that are
     * set are sent; page has no default.
     */
    @GET("ci/dealer")
    fun resultsGetCall(
        @Query("searchSource") searchSource: String = "CarDealersSearch",
        @Query("name") dealerName: String? = null,
        @Query("make") make: String? = null,
        @Query("county") county: String? = null,
        @Query("page") page: Int,
        @Header("app") app: String = "ci-android",
    ): Call<DealerResults>
}
