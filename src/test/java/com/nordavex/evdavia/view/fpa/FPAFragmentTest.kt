/*
 * Robolectric tests that open an advert's detail screen in MainActivity from the search results,
 * with the app served by LocalHost, and check what the screen shows and what its actions do. Each
 * test first fetches the expected advert JSON from the same server through openFirstAdvert, then
 * compares screen text, navigation destinations, started intents, saved rows or reported server
 * events against that JSON. The helpers look up views inside LocalHost.screen(activity), so
 * assertions read from the screen in front rather than from the whole activity. setUp must run
 * before each test: it starts the server and empties the saved-advert table so saves from an
 * earlier test cannot change the heart icon or the row counts.
 */
package com.nordavex.evdavia.view.fpa

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.MainActivity
import ie.evdavia.android.data.roomdata.SavedAdvertDatabase
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FPAFragmentTest {

    /**
     * Assigned by openFirstAdvert or directly by a test; every helper below reads it, so none of
     * them may be called before that assignment.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
        // Empties the table through the raw SQLite helper so each test starts with no saved
        // adverts.
        SavedAdvertDatabase.getDatabase(RuntimeEnvironment.getApplication())
            .openHelper.writableDatabase.execSQL("DELETE FROM saved_advert_table")
    }

    @Test
    fun anAdvertFromTheResultsShowsItsDetailsAndKeyFacts() {
        val fpa = openFirstAdvert()
        val specification = fpa["specification"].asJsonObject
        val vehicle = fpa["vehicle"].asJsonObject
        val sale = fpa["sale"].asJsonObject

        // Both prices go through the app's own Utils formatters, so the test checks the same
        // formatting rules the screen uses instead of hard-coding strings.
        assertEquals(Utils.formatEuroWithPOA(sale["advertPricing"].asJsonObject["euroPrice"].asInt), text(R.id.price))
        assertEquals(Utils.formatEuro(sale["finance"].asJsonObject["monthlyPayment"].asDouble), text(R.id.finance_price))
        assertEquals(specification["derivative"].asString, text(R.id.derivative))
        assertEquals(sale["advertDescription"].asString, text(R.id.additional_info_desc))
        assertEquals(fpa["advertiser"].asJsonObject["advertiserName"].asString, text(R.id.dealer_info_title))
        // The owner count picks the wording below: 1 gives "1 owner" and 3 gives "3 owners".
        val owners = vehicle["owners"].asInt
        // Key facts must appear in exactly this order; the engine row joins size and fuel, so
        // sizeLitres "1.8" with fuel "Hybrid" is expected as "1.8L Hybrid".
        assertEquals(listOf(
            vehicle["registrationYear"].asString,
            specification["bodyType"].asString,
            "${Utils.formatNumber(vehicle["mileage"].asJsonObject["mileageKm"].asInt)} km",
            specification["transmission"].asString,
            "${specification["engine"].asJsonObject["sizeLitres"].asString}L ${specification["fuel"].asString}",
            "${specification["doors"].asInt} doors",
            if (owners == 1) "1 owner" else "$owners owners",
            vehicle["motDate"].asString,
            vehicle["colour"].asString
        ), LocalHost.rows(view(R.id.keyFactsRecyclerView)) { it.findViewById<TextView>(R.id.keyFactValue)?.text?.toString() })
    }

    @Test
    fun aTappedPhotoOpensFullScreenAtThatPhoto() {
        val images = openFirstAdvert()["media"].asJsonObject["images"].asJsonArray
        val gallery = view<ViewPager2>(R.id.view_pager)
        // Jumps straight to page 2 without animation; ViewPager2's first child is its internal
        // RecyclerView, whose holder for position 2 stays null until layout runs, hence the wait.
        gallery.setCurrentItem(2, false)
        val pages = { (gallery.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2) }
        LocalHost.waitUntil { pages() != null }
        pages()!!.itemView.findViewById<View>(R.id.photoView)!!.performClick()

        // Waits for both the destination and the adapter, because the full-screen pager can be on
        // screen before its adapter is attached.
        LocalHost.waitUntil { destination() == R.id.fullScreenImageFragment && screen()?.findViewById<ViewPager2>(R.id.fullscreenViewPager)?.adapter != null }
        val fullScreen = view<ViewPager2>(R.id.fullscreenViewPager)
        assertEquals(images.size(), fullScreen.adapter!!.itemCount)
        // The full-screen gallery must open at the tapped index, 2, not at the first photo.
        assertEquals(2, fullScreen.currentItem)
    }

    @Test
    fun allSpecsShowsTheSectionsFromTheAdvert() {
        val fpa = openFirstAdvert()
        view<View>(R.id.all_specs).performClick()

        // Waiting for the dimensions section to be visible, not just for the destination, makes
        // sure the specification data has been bound.
        LocalHost.waitUntil { destination() == R.id.allSpecification && screen()?.findViewById<View>(R.id.dimensions)?.visibility == View.VISIBLE }
        val dimensions = view<View>(R.id.dimensions)
        assertEquals("Dimensions", dimensions.findViewById<TextView>(R.id.spec_item_title)!!.text.toString())
        val doors = fpa["details"].asJsonObject["dimensions"].asJsonObject["doors"].asString
        // Each row is read as "title|description", so exactly one row "Doors|<doors>" is expected
        // in the dimensions section.
        assertEquals(listOf("Doors|$doors"), LocalHost.rows(dimensions.findViewById(R.id.spec_item_List)!!) {
            "${it.findViewById<TextView>(R.id.item_title)!!.text}|${it.findViewById<TextView>(R.id.item_description)!!.text}"
        })
        // Features are expected as one line joined with ", ", e.g. ["Bluetooth", "Cruise control"]
        // gives "Bluetooth, Cruise control".
        assertEquals(fpa["vehicle"].asJsonObject["features"].asJsonArray.joinToString(", ") { it.asString }, text(R.id.featured_description))
    }

    @Test
    fun shareSendsTheFirstPhotoWithAMessage() {
        val fpa = openFirstAdvert()
        menu(R.id.fpa_share_menu_item)
        // peekNextStartedActivity checks without consuming, so the chooser intent is still there
        // for nextStartedActivity below.
        LocalHost.waitUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }

        // The one-argument getParcelableExtra is deprecated on newer Android versions, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/jpeg", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(fpa["sale"].asJsonObject["advertTitle"].asString))
        @Suppress("DEPRECATION")
        assertEquals("com.nordavex.evdavia.provider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        val firstPhoto = fpa["media"].asJsonObject["images"].asJsonArray[0].asJsonObject["fullSizeImageUrl"].asString
        // Downloads the first photo from the server and compares it byte for byte with the file
        // the app wrote to its external cache, so it proves the first image, not some other one,
        // was shared.
        assertArrayEquals(URL(firstPhoto).readBytes(), File(activity.externalCacheDir, "external_shared_images.jpg").readBytes())
    }

    @Test
    fun theVideoOpensInTheWebViewAndIsReported() {
        val fpa = openFirstAdvert()
        // The advert id is what the reported events carry as publicReference.
        val reference = fpa["advertId"].asString
        assertEquals("Watch video", text(R.id.video_text))
        view<View>(R.id.video_link).performClick()

        LocalHost.waitUntil { destination() == R.id.webViewFragment }
        assertEquals(fpa["media"].asJsonObject["stockItemVideo"].asJsonObject["url"].asString, shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl)
        // Waits until the local server has recorded a videoClick event for this advert with
        // journey "fpa".
        LocalHost.waitUntil { LocalHost.server.events().any { it["name"] == "videoClick" && it["publicReference"] == reference && it["journey"] == "fpa" } }
    }

    @Test
    fun saveStoresTheAdvertAndReportsIt() {
        val reference = openFirstAdvert()["advertId"].asString
        val heart = activity.findViewById<MaterialToolbar>(R.id.top_app_toolbar)!!.menu.findItem(R.id.fpa_save_menu_item)
        // Starts empty because setUp cleared the saved-advert table.
        assertEquals(R.drawable.ic_heart_empty, shadowOf(heart.icon).createdFromResId)
        menu(R.id.fpa_save_menu_item)
        // Waits until the table holds exactly one row and that row's advertId is this advert.
        LocalHost.waitUntil {
            SavedAdvertDatabase.getDatabase(activity).openHelper.readableDatabase
                .query("SELECT advertId FROM saved_advert_table").use { it.moveToFirst() && it.count == 1 && it.getString(0) == reference }
        }
        LocalHost.waitUntil { LocalHost.server.events().any { it["name"] == "saveAdvert" && it["publicReference"] == reference && it["journey"] == "fpa" } }
        // The icon only turns filled after the save, so this checks the screen reacted to it.
        LocalHost.waitUntil { shadowOf(heart.icon).createdFromResId == R.drawable.ic_heart_filled }
    }

    @Test
    fun bothAdPlacesAreFilled() {
        openFirstAdvert()
        // Both ad slots must become visible; either one staying hidden times out the wait.
        LocalHost.waitUntil { listOf(R.id.fpa_mpu, R.id.fpa_mpu2).all { view<View>(it).visibility == View.VISIBLE } }
    }

    @Test
    fun aThreeSixtyViewOpensInSpinMode() {
        // Sets the app's shared filter so its results list matches the "make=Tesla&" query the
        // test sends; the trailing "&" is needed because openFirstAdvert puts the query directly
        // before "page=1", giving "ci/stock?make=Tesla&page=1&sort=PriceAsc".
        SearchFragment.mFilterMap["Make"] = "Tesla"
        val fpa = openFirstAdvert("make=Tesla&")
        assertEquals("360° view", text(R.id.video_text))
        view<View>(R.id.video_link).performClick()

        LocalHost.waitUntil { destination() == R.id.webViewFragment }
        // The navigation argument "spin" must be true for a 360° view.
        assertTrue(navController().currentBackStackEntry!!.arguments!!.getBoolean("spin"))
        // The web view loads the spinner's external URL rather than a video URL.
        assertEquals(fpa["media"].asJsonObject["stockItemSpinner"].asJsonObject["external"].asString, shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun anAdvertWithoutFinanceOrVideoShowsNeither() {
        SearchFragment.mFilterMap["Make"] = "Kia"
        val fpa = openFirstAdvert("make=Kia&")
        // Confirms the server data really lacks finance and a video URL, so the two GONE checks
        // below test the empty case and not a mismatch.
        assertTrue(fpa["sale"].asJsonObject["finance"].isJsonNull && fpa["media"].asJsonObject["stockItemVideo"].asJsonObject["url"].isJsonNull)
        assertEquals(View.GONE, view<View>(R.id.finance_price).visibility)
        assertEquals(View.GONE, view<View>(R.id.video_link).visibility)
    }

    @Test
    fun anAdvertTheServerDoesNotKnowShowsTheError() {
        // Builds the activity directly instead of going through the results list, because no
        // results row leads to an unknown advert.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to the detail screen with the reference "AD0000".
        navController().navigate(R.id.fpaFragment, FPAFragmentArgs("AD0000", false).toBundle())

        // Uses safe calls because the error view may not exist until the screen has loaded.
        LocalHost.waitUntil { screen()?.findViewById<View>(R.id.list_error)?.visibility == View.VISIBLE }
        assertTrue(text(R.id.list_error).startsWith("Error:"))
        assertEquals(View.GONE, view<View>(R.id.fpa_scroll).visibility)
        // On error, both the content scroll view and the loading view must be hidden.
        assertEquals(View.GONE, view<View>(R.id.loading_view).visibility)
    }

    /** Opens the first advert of the results (filtered by [query]) and waits for it; returns the server's advert. */
    private fun openFirstAdvert(query: String = ""): JsonObject {
        // Takes the summary of the first item in the first result group of the price-ascending
        // first page.
        val first = LocalHost.get("ci/stock?${query}page=1&sort=PriceAsc").asJsonObject["results"].asJsonArray[0]
            .asJsonObject["items"].asJsonArray[0].asJsonObject["summary"].asJsonObject
        // Fetches the full advert for that reference; this JSON is what callers assert against.
        val fpa = LocalHost.get("ci/fpa/${first["publicReference"].asString}").asJsonObject["fpa"].asJsonObject
        val specification = fpa["specification"].asJsonObject
        // The make and model title, e.g. "Toyota Corolla", identifies the advert in the results
        // row and on the detail screen.
        val title = "${specification["make"].asString} ${specification["model"].asString}"

        // Each call builds a fresh activity, so the helpers read the new one from here on.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.searchResultsFragment
        // A lambda so every wait looks the row up again; the holder does not exist until the list
        // has loaded and laid out.
        val firstRow = { activity.findViewById<RecyclerView>(R.id.results_item_list)?.findViewHolderForAdapterPosition(0)?.itemView }
        // Waiting for the title also proves the app's first row is the advert fetched above before
        // tapping it.
        LocalHost.waitUntil { firstRow()?.findViewById<TextView>(R.id.make_model)?.text?.toString() == title }
        firstRow()!!.performClick()
        // Matching the title on the detail screen shows its data has loaded, not just that
        // navigation happened.
        LocalHost.waitUntil { destination() == R.id.fpaFragment && screen()?.findViewById<TextView>(R.id.make_model)?.text?.toString() == title }
        return fpa
    }

    private fun navController() = activity.findNavController(R.id.nav_host_fragment_activity_main)

    /**
     * Null while the nav controller has no current destination.
     */
    private fun destination() = navController().currentDestination?.id

    /**
     * The currently shown screen as LocalHost.screen reports it; null makes the helpers below
     * throw.
     */
    private fun screen() = LocalHost.screen(activity)

    /**
     * Throws if the screen or the view is missing, so waits that may run before loading use safe
     * calls on screen() instead.
     */
    private fun <T : View> view(id: Int): T = screen()!!.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun menu(id: Int) {
        // Triggers the toolbar menu item directly, as if it were selected, without opening the
        // toolbar or its overflow.
        activity.findViewById<MaterialToolbar>(R.id.top_app_toolbar)!!.menu.performIdentifierAction(id, 0)
    }
}
