/*
 * Gives fragments a Firebase Analytics handle and starts the Mobile Ads SDK when they are created,
 * then offers two helpers that log analytics events carrying a screen name and a screen class.
 * Both helpers read the lateinit firebaseAnalytics field. That field is set only in onCreate, and
 * only when the fragment has a context, so neither helper may be called before then.
 */
package ie.evdavia.android.view

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base class for Fragments that support analytics. Simplifies calls to the Google Analytics API.
 */
open class BaseFragment : Fragment() {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    protected open val trackScreenView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.context?.let {

            firebaseAnalytics = FirebaseAnalytics.getInstance(it)

            val ioScope = CoroutineScope(Dispatchers.IO)

            // The SDK is started twice: once here on a fresh IO scope with an empty callback, and
            // once below on the calling thread with a callback that logs the status.
            ioScope.launch {
                MobileAds.initialize(it) {}
            }

            MobileAds.initialize(it) { initializationStatus ->
                Log.d("Ads", "Initialization Complete: $initializationStatus")
            }
        }
    }


    /**
     * The screen class is the runtime subclass's simple name, not BaseFragment.
     */
    fun setCurrentScreen(screenName: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, this@BaseFragment.javaClass.simpleName)
        })
    }

    fun setEventTrack(eventName: String) {
        //code for event tracking
        firebaseAnalytics.logEvent(eventName, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "WFHEVERYDAY")
            // The class value is the fixed prefix joined directly to the subclass name. For
            // example, a subclass named HomeFragment gives WFHEVERYDAYHomeFragment.
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "WFHEVERYDAY" + this@BaseFragment.javaClass.simpleName)
        })
    }
}
