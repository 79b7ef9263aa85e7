/*
 * Declares a Retrofit GET that fetches FPAData for a URL-encoded public reference, with a fixed
 * journey=Home query and an app header that defaults to ci-android.
 */
package com.nordavex.evdavia.model

import com.nordavex.evdavia.jsondata.fpa.FPAData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface FPACall {

    @GET("ci/fpa/{publicReference}?journey=Home")
    fun fpaGetCall(
            @Path("publicReference") id: String,
            @Header("app") app: String = "ci-android"
    ): Call<FPAData>

}
