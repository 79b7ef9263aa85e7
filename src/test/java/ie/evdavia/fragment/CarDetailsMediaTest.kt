/*
 * Every test starts from the details of ad 1001. setUp builds SearchResultsActivity from
 * IntentBuilder.createCarDetailsIntent with a preview that holds only the ad_id, waits for
 * CarDetailsFragment's view and keeps it in details. Tests press a details view through click or
 * tap: both wait until it shows and clear previously started activities, and tap also returns the
 * activity that follows. The map test reads SupportMapFragment state by reflection through field,
 * which only sees fields declared on the object's own class.
 */
package ie.evdavia.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.nordavex.evdavia.R
import ie.evdavia.GalleryActivity
import ie.evdavia.MapsActivity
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

/** A car's photos, video, map and directions, from its details (AD1001: six photos and a video in the data). */
@RunWith(RobolectricTestRunner::class)
class CarDetailsMediaTest {

    /**
     * Lazy, so the read happens inside a test, after setUp has started LocalHost.
     */
    private val car by lazy { LocalHost.legacy("detail.json?ad_id=1001").asJsonObject }
    private lateinit var results: SearchResultsActivity
    private lateinit var details: View

    @Before
    fun setUp() {
        LocalHost.start()
        val preview = JSONUtils.convertToObject("{\"ad_id\":1001}", SearchResult::class.java)
        val intent = IntentBuilder.createCarDetailsIntent(RuntimeEnvironment.getApplication(), preview, false)
        results = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        // details is assigned inside the wait, so tests can use it only after setUp returns.
        LocalHost.waitUntil { results.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG)?.view?.also { details = it } != null }
    }

    @Test
    fun thePhotoOpensTheGalleryThereAndTheGridReturnsToTheChosenPhoto() {
        // total is the number of image objects; both the counter and the grid must agree with it.
        val total = car["images"].asJsonObject["image_objects"].asJsonArray.size()
        val gallery = tap(R.id.imageView_carPicture) as GalleryActivity
        LocalHost.waitUntil { counter(gallery) == "1 of $total" }
        assertEquals(1, gallery.findViewById<ViewPager>(R.id.viewPager_gallery)!!.currentItem) // page 0 is the last photo's copy

        gallery.findViewById<View>(R.id.button_seeAll)!!.performClick()
        var grid: RecyclerView? = null
        // Waits for the holder at grid position 2, the third photo, to be laid out before tapping
        // it.
        LocalHost.waitUntil { gallery.findViewById<RecyclerView>(R.id.recyclerView_galleryPreview)?.also { grid = it }?.findViewHolderForAdapterPosition(2) != null }
        assertEquals(total, grid!!.adapter!!.itemCount)
        grid!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Grid position 2 shows as "3 of total", and the pager index is 3, one above the grid
        // position.
        LocalHost.waitUntil { counter(gallery) == "3 of $total" }
        assertEquals(3, gallery.findViewById<ViewPager>(R.id.viewPager_gallery)!!.currentItem)
    }

    @Test
    fun theVideoScreenGetsTheCarsVideoId() {
        val id = car["youtube_id"].asString
        val video = tap(R.id.launchVideo) as YoutubeActivity
        assertEquals(id, video.intent.getStringExtra(YoutubeActivity.EXTRA_VIDEO))
        // The web view must load the embed URL for this id with autoplay=1.
        assertEquals("https://www.youtube.com/embed/$id?autoplay=1", shadowOf(video.findViewById<WebView>(R.id.youtubeWebView)).lastLoadedUrl)
    }

    @Test
    fun theMapGetsOneMarkerAtTheCarsPosition() {
        val maps = tap(R.id.layout_viewOnGoogleMaps) as MapsActivity
        val map = SupportMapFragment::class.java.getDeclaredField("map").apply { isAccessible = true }
            .get(maps.supportFragmentManager.findFragmentById(R.id.map_fragment))
        val markers = field(map, "markers") as List<*>
        // markers is the live list read once through reflection, so the wait sees it fill once the
        // map is ready.
        LocalHost.waitUntil { markers.isNotEmpty() }
        val position = LatLng(car["latitude"].asDouble, car["longitude"].asDouble)
        val marker = field(markers.single()!!, "options") as MarkerOptions
        assertEquals(position, marker.position)
        assertEquals(car["contact_name"].asString, marker.title)
        // The camera is expected to centre on the same position as the marker.
        assertEquals(position, field(field(map, "camera")!!, "target"))
    }

    @Test
    fun directionsGiveTheNavigationIntentForTheCarsPosition() {
        click(R.id.layout_getDirections)
        val directions = shadowOf(results).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // Latitude and longitude are written with Kotlin's Double formatting into a
        // google.navigation URI with mode=d.
        assertEquals("google.navigation:q=${car["latitude"].asDouble},${car["longitude"].asDouble}&mode=d", directions.dataString)
    }

    /** Taps this view of the details once it shows, the activities started before (a permission request) left aside. */
    private fun click(id: Int) {
        LocalHost.waitUntil { details.findViewById<View>(id)!!.isShown }
        // Clearing here drops earlier starts, such as a permission request, so the next started
        // activity is the tap's own.
        shadowOf(results).clearNextStartedActivities()
        details.findViewById<View>(id)!!.performClick()
    }

    /** The same, and returns the activity the tap starts. */
    private fun tap(id: Int): Activity = click(id).let { LocalHost.follow(results) }

    /**
     * If the counter view is missing, the result is the string "null", so the waits keep failing
     * instead of throwing.
     */
    private fun counter(gallery: GalleryActivity) = gallery.findViewById<TextView>(R.id.textView_galleryCounter)?.text.toString()

    /**
     * getDeclaredField looks only at the runtime class itself, so the named field must be declared
     * there and not on a superclass.
     */
    private fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
}
