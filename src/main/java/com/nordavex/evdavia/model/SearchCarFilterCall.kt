/*
 * Describes a Retrofit request to ci/filters that sends car search criteria and returns a Filter
 * body. Every criterion is an optional string, so callers pass only what the user set, while
 * searchSource and the app header have defaults.
 */
package com.nordavex.evdavia.model

import ie.evdavia.android.data.jsondata.filter.car.Filter
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SearchCarFilterCall {

    /**
     * Retrofit leaves out any query or header whose value is null, so a call with only make set
     * becomes ci/filters?searchSource=CiApp&make=…. The returned Call sends nothing until execute
     * or enqueue runs it, and sortBy goes out under the query name sort.
     */
    @GET("ci/filters")
    fun filtersGetCall(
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
            @Query("sort") sortBy: String?= null,
            @Header("app") app: String? = "ci-android"
    ): Call<Filter>

}
