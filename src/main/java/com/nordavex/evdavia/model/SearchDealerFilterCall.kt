/*
 * Retrofit request to the same ci/filters endpoint as the car filters, marked by the
 * CarDealersSearch source, which returns a Dealers body filtered by optional dealer name, make and
 * county.
 */
package com.nordavex.evdavia.model

import ie.evdavia.android.data.jsondata.filter.dealer.Dealers
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchDealerFilterCall {

    @GET("ci/filters")
    fun dealerFiltersGetCall(
            @Query("searchSource") searchSource: String?= "CarDealersSearch",
            @Query("dealerName") dealerName: String?= null,
            @Query("make") make: String?= null,
            @Query("county") county: String?= null,
            @Header("app") app: String? = "ci-android"
    ): Call<Dealers>

}
