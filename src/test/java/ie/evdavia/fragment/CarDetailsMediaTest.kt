package ie.evdavia.fragment

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.nordavex.evdavia.R
import ie.evdavia.SearchResultsActivity
import ie.evdavia.YoutubeActivity
import ie.evdavia.host.LocalHost
import ie.evdavia.model.response.search.SearchResult
import ie.evdavia.util.IntentBuilder
import ie.evdavia.util.JSONUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A car's video, from its details (AD1001: a video in the data). */
@RunWith(RobolectricTestRunner::class)
class CarDetailsMediaTest {

    private val car by lazy { LocalHost.legacy("detail.json?ad_id=1001").asJsonObject }
    private lateinit var results: SearchResultsActivity
    private lateinit var details: View

    @Before
    fun setUp() {
        LocalHost.start()
        val preview = JSONUtils.convertToObject("{\"ad_id\":1001}", SearchResult::class.java)
        val intent = IntentBuilder.createCarDetailsIntent(RuntimeEnvironment.getApplication(), preview, false)
        results = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        LocalHost.waitUntil { results.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG)?.view?.also { details = it } != null }
    }

    @Test
    fun theVideoScreenGetsTheCarsVideoId() {
        val id = car["youtube_id"].asString
        val video = tap(R.id.launchVideo) as YoutubeActivity
        assertEquals(id, video.intent.getStringExtra(YoutubeActivity.EXTRA_VIDEO))
        assertEquals("https://www.youtube.com/embed/$id?autoplay=1", shadowOf(video.findViewById<WebView>(R.id.youtubeWebView)).lastLoadedUrl)
    }

    /** Taps this view of the details once it shows, the activities started before (a permission request) left aside. */
    private fun click(id: Int) {
        LocalHost.waitUntil { details.findViewById<View>(id)!!.isShown }
        shadowOf(results).clearNextStartedActivities()
        details.findViewById<View>(id)!!.performClick()
    }

    /** The same, and returns the activity the tap starts. */
    private fun tap(id: Int): Activity = click(id).let { LocalHost.follow(results) }

}
