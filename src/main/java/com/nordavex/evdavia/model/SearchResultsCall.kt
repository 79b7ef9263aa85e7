/*
 * Declares the Retrofit calls that page through car stock at ci/stock, and both decode into Stock.
 * One lists a single dealer's stock by id, and the other takes the same optional criteria as the
 * car filter request plus a page and a sort order.
 */
package com.nordavex.evdavia.model

import ie.evdavia.android.data.jsondata.stock.car.Stock
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchResultsCall {

    /**
     * dealerId, page and sort are non-null, so every request includes them; searchSource can be
     * passed as null to drop it, and this method declares no app header.
     */
    @GET("ci/stock")
    fun dealerStockGetCall(
            @Query("searchSource") searchSource: String?= "CiApp",
            @Query("dealerId") dealerId: String,
            @Query("page") page: Int,
            @Query("sort") sortBy: String
    ): Call<Stock>

    /**
     * Null criteria are left out of the URL, but page and sort are required, so the caller must
     * supply both on every call. The Int page goes out as its decimal text, for example page=2.
     */
    @GET("ci/stock")
    fun resultsGetCall(
            @Query("searchSource") searchSource: String?= "CiApp",
            @Query("make") make: String?= null,
            @Query("model") model: String?= null,
            @Query("minPrice") minPrice: String?= null,
            @Query("maxPrice") maxPrice: String?= null,
            @Query("minYear") minYear: String?= null,
            @Query("maxYear") maxYear: String?= null,
            @Query("minEngineSize") minEngineSize: String?= null,
            @Query("maxEngineSize") maxEngineSize: String?= null,
            @Query("minMileage") minMileage: String?= null,
            @Query("maxMileage") maxMileage: String?= null,
            @Query("bodyType") bodyType: String?= null,
            @Query("fuelType") fuelType: String?= null,
            @Query("transmission") transmission: String?= null,
            @Query("colour") colour: String?= null,
            @Query("doors") doors: String?= null,
            @Query("county") county: String?= null,
            @Query("minSeats") minSeats: String?= null,
            @Query("maxSeats") maxSeats: String?= null,
            @Query("carType") carType: String?= null,
            @Query("financeOption") financeOption: String?= null,
            @Query("sellerType") sellerType: String?= null,
            @Query("showPoa") showPoa: String?= null,
            @Query("cartellCheck") cartellCheck: String?= null,
            @Query("aaApproved") aaApproved: String?= null,
            @Query("page") page: Int ,
            @Query("sort") sortBy: String,
            @Header("app") app: String? = "ci-android"
    ): Call<Stock>

}
