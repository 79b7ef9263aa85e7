package com.nordavex.evdavia.util

import android.os.Handler
import android.os.Looper
import com.nordavex.evdavia.model.FPACall
import com.nordavex.evdavia.model.SearchCarFilterCall
import com.nordavex.evdavia.model.SearchDealerFilterCall
import com.nordavex.evdavia.model.SearchResultsCall
import ie.evdavia.android.model.DealerProfileCall
import ie.evdavia.android.model.DealerResultsCall
import ie.evdavia.android.model.EventCall
import ie.evdavia.android.model.LeadEnquiryCall
import ie.evdavia.android.model.SavedAdsCall
import ie.evdavia.android.model.TradeInCall
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit client for every listings service. The base URL is the system property
 * `evdavia.api.url` (default [Utils.CAR_X_URL]) until [developerOptions] switches to QA.
 * Callbacks of enqueued calls run on the main thread, where the callers set LiveData and views.
 */
object RetrofitInstance {

    private var retrofit = build(productionUrl())

    private fun productionUrl(): String = System.getProperty("evdavia.api.url") ?: Utils.CAR_X_URL

    private fun build(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    val carFilters: SearchCarFilterCall get() = retrofit.create(SearchCarFilterCall::class.java)
    val home: HomeCall get() = retrofit.create(HomeCall::class.java)
    val carStock: SearchResultsCall get() = retrofit.create(SearchResultsCall::class.java)
    val dealerStock: DealerResultsCall get() = retrofit.create(DealerResultsCall::class.java)
    val dealerProfile: DealerProfileCall get() = retrofit.create(DealerProfileCall::class.java)
    val dealerFilters: SearchDealerFilterCall get() = retrofit.create(SearchDealerFilterCall::class.java)
    val fpa: FPACall get() = retrofit.create(FPACall::class.java)
    val events: EventCall get() = retrofit.create(EventCall::class.java)
    val savedAds: SavedAdsCall get() = retrofit.create(SavedAdsCall::class.java)
    val tradeIn: TradeInCall get() = retrofit.create(TradeInCall::class.java)
    val leadEnquiry: LeadEnquiryCall get() = retrofit.create(LeadEnquiryCall::class.java)

    /** Points every service at the QA server, or back at the production one. */
    fun developerOptions(isQaActivated: Boolean) {
        retrofit = build(if (isQaActivated) Utils.CAR_X_QA_URL else productionUrl())
    }
}
