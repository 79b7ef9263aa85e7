/*
 * Retrofit GET that asks for a TradeIn result built from vrm, mileage, mileageUnit and condition
 * query values.
 */
package ie.evdavia.android.model

import ie.evdavia.android.data.jsondata.tradeIn.TradeIn
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TradeInCall {
    /**
     * A null vrm or mileage is left out of the query; mileageUnit and condition must always be
     * given.
     */
    @GET("ci/tradein")
    fun tradeInCall(
        @Query("vrm") vrm: String? = null,
        @Query("mileage") mileage: String? = null,
        @Query("mileageUnit") mileageUnit: String,
        @Query("condition") condition: String,
    ): Call<TradeIn>
}
