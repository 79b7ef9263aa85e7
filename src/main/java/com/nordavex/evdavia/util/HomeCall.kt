/*
 * Retrofit request for the popular-search list, decoded as PopularSearch and sent with an app
 * header that defaults to ci-android.
 */
package com.nordavex.evdavia.util

import ie.evdavia.android.data.jsondata.home.PopularSearch
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface HomeCall {

    @GET("popular-search")
    fun popularGetCall(
            @Header("app") app: String = "ci-android"
    ): Call<PopularSearch>

}
