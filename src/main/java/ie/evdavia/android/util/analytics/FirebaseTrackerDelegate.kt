/*
 * Turns a TrackingItem into a Firebase screen_view event. track works on a copy of the item and
 * adds territory, platform and, for screens, a platform-prefixed granular page name to that copy.
 * It then reads a name from the item's map according to its TrackType and passes it to
 * logScreenView.
 */
package ie.evdavia.android.util.analytics

import android.app.Application
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.nordavex.evdavia.R

class FirebaseTrackerDelegate(val application: Application) {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    fun track(item: TrackingItem?) {

        // A null item logs nothing; duplicating means the added common fields never change the
        // caller's map.
        item?.duplicate()?.also { trackingItem ->

            bindCommonTrackingData(trackingItem)

            when (trackingItem.trackType) {
                TrackType.SCREEN -> {
                    // Sends page_name from the item passed in as the screen name, so an item
                    // without that key logs nothing.
                    item.dataMap["page_name"]?.also { logScreenView("screen-track", it) }
                }
                TrackType.EVENT -> {
                    // Events are also logged as screen_view, named by their label; an event with
                    // no label logs nothing.
                    item.dataMap["label"]?.also { logScreenView("event-track", it) }
                }
                TrackType.PAGE -> {
                    // Page items are logged every time, with an empty name.
                    logScreenView("page-track", "")
                }
            }

        }
    }

    private fun logScreenView(trackType: String, trackName: String) {
        val bundle = Bundle()
        // Gets the instance from the Application on each call. The same name fills item_name and
        // screen_name, and the type string fills content_type and screen_class.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        bundle.putString("item_name", trackName)
        bundle.putString("content_type", trackType)
        bundle.putString("screen_name", trackName)
        bundle.putString("screen_class", trackType)
        firebaseAnalytics.logEvent("screen_view", bundle)
    }

    private fun bindCommonTrackingData(trackingItem: TrackingItem) {
        val platform = getPlatform()

        trackingItem.put(TrackingKey.TERRITORY, "ireland")
        trackingItem.put(TrackingKey.PLATFORM, platform)

        if (trackingItem.trackType == TrackType.SCREEN) {
            val pageNameGranular = trackingItem.get(TrackingKey.PAGE_NAME_GRANULAR)

            // A blank or absent granular name falls back to platform plus page name, e.g.
            // page_name "home" on a phone gives "ci-android-phone:home"; with no page name it
            // gives "ci-android-phone:null".
            if (pageNameGranular.isNullOrBlank()) {
                trackingItem.put(
                    TrackingKey.PAGE_NAME_GRANULAR,
                    "${platform}:${trackingItem.get(TrackingKey.PAGE_NAME)}"
                )
            } else {
                // An existing granular value gets the platform in front, e.g. "results" on a
                // tablet becomes "ci-android-tablet:results".
                trackingItem.put(TrackingKey.PAGE_NAME_GRANULAR, "${platform}:$pageNameGranular")
            }
        }
    }

    private fun getPlatform(): String {
        // The device class comes from a boolean resource, which Android can resolve to different
        // values for different configurations.
        return if (application.resources.getBoolean(R.bool.isTablet)) "ci-android-tablet" else "ci-android-phone"
    }
}
