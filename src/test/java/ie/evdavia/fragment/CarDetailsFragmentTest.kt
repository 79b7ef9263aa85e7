/*
 * These tests cover the legacy car details screen, under Robolectric against LocalHost: the
 * header, the facts rows, expandable sections, outbound links, the toolbar menu, copying the ad
 * link, the distance on get directions, and an ad the server no longer returns. Expected text
 * comes from LocalHost.legacy detail, search and options responses. Started activities are read
 * from the shadow of SearchResultsActivity after clearing earlier ones. The toolbar's popup menu
 * is reached by reflection, through ToolbarActivity.mToolbarManager and then ToolbarManager.mMenu.
 */
package ie.evdavia.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.nordavex.evdavia.R
import ie.evdavia.SearchResultsActivity
import ie.evdavia.ToolbarManager
import ie.evdavia.WebViewActivity
import ie.evdavia.abstractactivity.ToolbarActivity
import ie.evdavia.fragment.LegacySteps.open
import ie.evdavia.fragment.LegacySteps.searchResults
import ie.evdavia.host.LocalHost
import ie.evdavia.model.response.search.SearchResult
import ie.evdavia.util.IntentBuilder
import ie.evdavia.util.JSONUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CarDetailsFragmentTest {

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @Test
    fun aResultOpensItsDetailsAndTheFinanceLinkOpensInTheWebView() {
        val results = searchResults()
        val preview = LocalHost.legacy("search.json?page=0").asJsonObject["results"].asJsonArray[0].asJsonObject
        val car = detail(preview["ad_id"].asLong)

        val details = open(results, 0)
        assertEquals("${car["registration_year"].asInt} ${car["make"].asString}", text(details, R.id.textView_registrationYearAndMake))
        assertEquals(car["model"].asString, text(details, R.id.textView_model))
        assertEquals(car["price"].asString, text(details, R.id.textView_price))
        // Mileage appears as a facts row rather than a fixed view, so it is found by its
        // "Mileage:" title.
        assertEquals(car["mileage"].asString, fact(details, "Mileage:").text.toString())

        details.findViewById<View>(R.id.layout_performance)!!.performClick()
        // Each performance row becomes "title|value", with a JSON null value expected to show as
        // "N/A".
        val expected = car["tabs"].asJsonObject["performance"].asJsonArray.map { it.asJsonObject }
            .map { "${it["title"].asString}|${if (it["value"].isJsonNull) "N/A" else it["value"].asString}" }
        assertEquals(expected, section(details, R.id.rvPerformance))

        shadowOf(results).clearNextStartedActivities()
        details.findViewById<View>(R.id.layout_FinanceLink)!!.performClick()
        // Expects the finance tap to start a WebViewActivity that has loaded the affiliate finance
        // URL.
        val web = LocalHost.follow(results) as WebViewActivity
        assertEquals("https://affiliate.autos.example/affiliate/finance-app-link", shadowOf(web.findViewById<WebView>(R.id.webView_content)).lastLoadedUrl)
    }

    @Test
    fun theOtherLinksOpenTheirPagesAndTheAdLinkIsCopied() {
        val results = searchResults()
        val details = open(results, 0)
        val adId = LocalHost.legacy("search.json?page=0").asJsonObject["results"].asJsonArray[0].asJsonObject["ad_id"].asLong
        shadowOf(results).clearNextStartedActivities()

        // The insurance link must be visible before it is tapped.
        assertTrue(details.findViewById<View>(R.id.layout_insuranceQuote)!!.isShown)
        details.findViewById<View>(R.id.layout_insuranceQuote)!!.performClick()
        // Insurance opens inside the app as a WebViewActivity URL extra, whereas history checks
        // and place-an-ad are started as data URIs.
        assertEquals("https://affiliate.autos.example/affiliate/insurance-android", next(results).getStringExtra(WebViewActivity.Extra.URL))
        details.findViewById<View>(R.id.layout_historyChecks)!!.performClick()
        assertEquals("http://www.cartell.ie", next(results).dataString)
        // Waits for the toolbar menu icon, so that the toolbar is set up before place-an-ad is
        // tapped.
        LocalHost.waitUntil { results.findViewById<View>(R.id.imageView_menu)!!.isShown }
        results.findViewById<View>(R.id.place_ad_btn)!!.performClick()
        assertEquals("https://my.classifieds.example/order/create", next(results).dataString)
        results.findViewById<View>(R.id.imageView_menu)!!.performClick()
        val links = LocalHost.legacy("options.json").asJsonObject["external_links"].asJsonArray.map { it.asJsonObject }
        // Reflection reaches the private popup menu, so its items can be compared and invoked
        // without being shown.
        val toolbar = ToolbarActivity::class.java.getDeclaredField("mToolbarManager").apply { isAccessible = true }.get(results)
        val menu = (ToolbarManager::class.java.getDeclaredField("mMenu").apply { isAccessible = true }.get(toolbar) as PopupMenu).menu
        // The menu titles must match options.json's external_links labels, in the same order.
        assertEquals(links.map { it["label"].asString }, (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // Item id 0 is expected to open the first external link, passing its url as the
        // WebViewActivity extra.
        menu.performIdentifierAction(0, 0)
        assertEquals(links[0]["url"].asString, next(results).getStringExtra(WebViewActivity.Extra.URL))

        // A long press on the "Ad link:" fact copies the listing URL, built from the ad_id, to the
        // clipboard.
        fact(details, "Ad link:").performLongClick()
        val clipboard = results.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("http://www.vehicle-listings.example/$adId", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun getDirectionsShowsTheDistanceFromTheLocationTheScreenBroadcasts() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted and GPS enabled before the screen opens, so it can
        // listen for a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val results = searchResults()
        val car = detail(LocalHost.legacy("search.json?page=0").asJsonObject["results"].asJsonArray[0].asJsonObject["ad_id"].asLong)
        val details = open(results, 0)
        // Before any location is simulated, the label must stay plain, with no distance.
        LocalHost.settle(600)
        assertEquals(results.getString(R.string.label_get_directions), text(details, R.id.textView_getDirections))

        val cork = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.8985; longitude = -8.4756 }
        locations.simulateLocation(cork)
        // distanceTo gives metres, and the label rounds to the nearest km with (meters + 500) /
        // 1000. For example, 12,499 m shows 12 km and 12,500 m shows 13 km.
        val meters = cork.distanceTo(Location("").apply { latitude = car["latitude"].asDouble; longitude = car["longitude"].asDouble }).toInt()
        LocalHost.waitUntil { text(details, R.id.textView_getDirections) == "Get directions (${(meters + 500) / 1000} km)" }
    }

    @Test
    fun anAdTheServerNoLongerHasShowsAnErrorAndNoDetails() {
        val gone = JSONUtils.convertToObject("{\"ad_id\":1007}", SearchResult::class.java) // AD1007 has expired in the data
        val intent = IntentBuilder.createCarDetailsIntent(RuntimeEnvironment.getApplication(), gone, false)
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()

        // The failure must show the server-error dialog, add no details fragment, and hide the
        // progress bar.
        LocalHost.waitUntil { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        assertEquals(results.getString(R.string.message_server_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertNull(results.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG))
        assertEquals(View.GONE, results.findViewById<View>(R.id.progressBar_retrievingCarDetails)!!.visibility)
    }

    @Test
    fun aSectionWithNoValuesShowsEachRowAsNotAvailable() {
        val results = searchResults()
        val page = LocalHost.legacy("search.json?page=0").asJsonObject["results"].asJsonArray.map { it.asJsonObject }
        // Finds the first car whose safety rows all have null values; indexOfFirst gives -1 if
        // there is none.
        val position = page.indexOfFirst { detail(it["ad_id"].asLong)["tabs"].asJsonObject["safety"].asJsonArray.all { row -> row.asJsonObject["value"].isJsonNull } }
        val details = open(results, position)

        val header = details.findViewById<View>(R.id.layout_safety)!!
        header.performClick()
        val rows = section(details, R.id.listSafety)
        assertTrue(rows.isNotEmpty() && rows.all { it.endsWith("|N/A") })
        // A second tap on the header collapses the section to GONE.
        header.performClick()
        assertEquals(View.GONE, details.findViewById<View>(R.id.listSafety)!!.visibility)
    }

    private fun detail(adId: Long) = LocalHost.legacy("detail.json?ad_id=$adId").asJsonObject

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /** The value of the facts' row with this title. */
    private fun fact(details: View, title: String): TextView = details.findViewById<LinearLayout>(R.id.layout_carDetails)!!.let { facts ->
        (0 until facts.childCount).map { facts.getChildAt(it) }.first { it.findViewById<TextView>(R.id.textView_itemTitle)!!.text == title }
    }.findViewById(R.id.textView_itemValue)!!

    /** A shown section's rows as "title|value". */
    private fun section(details: View, id: Int): List<String> {
        // Asserts that the section is expanded, then builds each row through the adapter with no
        // recycled view and reads its title and value.
        val list = details.findViewById<ListView>(id)!!
        assertEquals(View.VISIBLE, list.visibility)
        return (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .map { "${text(it, R.id.textView_title)}|${text(it, R.id.textView_value)}" }
    }

    private fun next(from: SearchResultsActivity): Intent = shadowOf(from).nextStartedActivity
}
