/*
 * Process-wide singleton that sends events to Firebase Analytics. initialize must be called first:
 * until it stores the shared instance, every logging method drops its event, because each call
 * goes through a null-safe reference. logEvent turns a typed map into a Bundle, and the purchase
 * and search helpers only build fixed-name maps for it, while logScreenView fills its Bundle
 * directly.
 */
package ie.evdavia.android.util.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventTracker {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    // Initialize Firebase Analytics
    fun initialize(context: Context) {
        // Only the first call stores an instance, and later calls with another Context keep the
        // original one.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
    }

    // General method to log any event with optional parameters
    fun logEvent(eventName: String, params: Map<String, Any>? = null) {
        val bundle = Bundle().apply {
            // A null map gives an empty Bundle; a value of any other type, such as Float, throws,
            // and nothing is logged.
            params?.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> throw IllegalArgumentException("Unsupported type for Firebase event parameter")
                }
            }
        }
        firebaseAnalytics?.logEvent(eventName, bundle)
    }

    // Log a purchase event
    fun logPurchase(amount: Double, currency: String) {
        logEvent(
            "purchase",
            mapOf(
                "value" to amount,
                "currency" to currency
            )
        )
    }

    // Log a search event
    fun logSearch(searchTerm: String) {
        logEvent("search", mapOf("search_term" to searchTerm))
    }

    // Log a screen view event
    fun logScreenView(screenName: String, screenClass: String? = null) {
        val bundle = Bundle().apply {
            putString("screen_name", screenName)
            // putString accepts null, so a missing screen class is sent as a null entry rather
            // than left out.
            putString("screen_class", screenClass)
        }
        firebaseAnalytics?.logEvent("screen_view", bundle)
    }
}
