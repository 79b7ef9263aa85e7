/*
 * Robolectric tests that walk the older app from the splash screen to the Dealers tab, then to a
 * county's dealers, a dealer's page and one of its cars, checking the texts against what the local
 * listings server serves. Each test starts LocalHost in setUp. tearDown puts the legacy API URL
 * property back and stops any second server that startOn created, so one test's data does not
 * reach the next. The helpers read lists as "name|value" rows and poll with LocalHost.waitUntil,
 * because lists fill after their data loads. Where a test fakes the device location with standAt,
 * it does so before the splash starts.
 */
package ie.evdavia

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nordavex.evdavia.R
import ie.evdavia.fragment.CarDetailsFragment
import ie.evdavia.host.LocalHost
import listingserver.ListingsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class DealersActivityTest {

    /**
     * Read when the test instance is built, before setUp runs; tearDown writes it back after
     * startOn has pointed the property at another server.
     */
    private val legacyUrl = LocalHost.server.legacyBaseUrl()
    /**
     * Set only by startOn; it stays null in the other tests, hence the safe call in tearDown.
     */
    private var other: ListingsServer? = null

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @After
    fun tearDown() {
        // @After runs even when the test fails, so a failed test cannot leave the app aimed at the
        // second server.
        System.setProperty("evdavia.legacy.api.url", legacyUrl)
        other?.stop()
    }

    @Test
    fun aCountyListsItsDealersWithTheirDistanceAndADealerShowsItsDetailsAndStockWhoseCarsOpen() {
        standAt(53.3498, -6.2603) // O'Connell Bridge, Dublin
        val main = openDealersTab(LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity)
        // Counties come in alphabetical order after the "Ireland|All" row, and each value is that
        // county's dealer count, e.g. Dublin has 2.
        assertEquals(listOf("Ireland|All", "Cork|1", "Dublin|2", "Galway|1", "Kerry|1", "Kildare|1", "Limerick|1", "Mayo|1", "Sligo|1", "Waterford|1", "Wexford|1"), rows(counties(main)))

        val dealers = openCounty(main, "Dublin")
        // The dealers are in name order, not distance order: Liffey Valley at 9.7 km comes before
        // Northside at 4.6 km.
        LocalHost.waitUntil { rows(list(dealers)) == listOf("Liffey Valley Motors|9.7 km", "Northside Car Centre|4.6 km") }
        assertEquals("Dealers in Dublin", dealers.findViewById<TextView>(R.id.textView_header)!!.text.toString())

        // "NORTH" still matches "Northside Car Centre", so the filter ignores case.
        dealers.findViewById<EditText>(R.id.editText_filter)!!.setText("NORTH")
        assertEquals(listOf("Northside Car Centre|4.6 km"), rows(list(dealers)))

        tapRow(list(dealers), 0)
        val page = dealerPage(dealers)
        // The distance from standAt shows again on the directions button, "Get directions (4.6
        // km)", along with the dealer's coordinates.
        assertEquals(listOf("7 cars found", "Northside Car Centre", "12 Swords Road", "Santry", "Dublin", "D09 K2P4", "Co. Dublin",
            "53.3905", "-6.2475", "View on map", "Get directions (4.6 km)", "Visit website", "Call dealer", "Email dealer"), texts(page))
        // The expected stock comes from the same legacy server (dealer_id=102) rather than from
        // hard-coded cars, so this check keeps working if the listing data changes.
        val cars = LocalHost.legacy("search.json?dealer_id=102").asJsonObject["results"].asJsonArray.map { it as JsonObject }
        assertEquals(cars.map { listOf("registration_year", "make", "model", "price").joinToString(" ") { key -> it[key].asString } }, stock(dealers))
        page.findViewById<View>(R.id.button_viewDealerWebsite)!!.performClick()
        // The website button starts an activity whose data is the dealer's address;
        // nextStartedActivity returns the last intent the shadow recorded.
        assertEquals("https://northsidecarcentre.example.ie", shadowOf(dealers).nextStartedActivity.dataString)

        val stockList = dealers.findViewById<RecyclerView>(R.id.recyclerView_searchResults)!!
        // Adapter position 0 holds the dealer block read by dealerPage, so position 1 is the first
        // car, cars[0], which is checked after the tap.
        stockList.scrollToPosition(1)
        LocalHost.waitUntil { stockList.findViewHolderForAdapterPosition(1) != null }
        stockList.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout_resultContainer)!!.performClick()
        val details = LocalHost.follow(dealers) as SearchResultsActivity
        LocalHost.waitUntil { details.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG)?.view != null }
        assertEquals("${cars[0]["registration_year"].asString} ${cars[0]["make"].asString} ${cars[0]["model"].asString} ${cars[0]["price"].asString}",
            listOf(R.id.textView_registrationYearAndMake, R.id.textView_model, R.id.textView_price).joinToString(" ") { details.findViewById<TextView>(it)!!.text })
    }

    @Test
    fun anEmptyCountyListOffersARetry() {
        // A server with "{}" has no counties, so the helper must not wait for rows that never
        // come; the retry layout shows instead.
        val main = openDealersTab(startOn("{}"), loaded = false)
        LocalHost.waitUntil { main.findViewById<View>(R.id.layout_refreshDealerCounties)!!.isShown }
        assertEquals("Something went wrong. Please try again.", main.findViewById<TextView>(R.id.textView_refreshFirstLine)!!.text.toString())
        assertFalse(counties(main).isShown)
    }

    @Test
    fun aDealerWithoutALocationShowsNoDistance() {
        // NETWORK_PROVIDER makes standAt grant only the coarse permission, giving an approximate
        // location.
        standAt(52.2713, -9.7026, LocationManager.NETWORK_PROVIDER) // Tralee, as an approximate location
        val data = JsonParser.parseString(javaClass.getResource("/listingserver/listings.json")!!.readText()).asJsonObject
        // The location key is taken out of Kingdom Cars in an in-memory copy of listings.json,
        // which startOn then serves, so the resource file itself is left unchanged.
        data["dealers"].asJsonArray.map { it as JsonObject }.first { it["name"].asString == "Kingdom Cars" }.remove("location")
        val main = openDealersTab(startOn(data.toString()))

        val dealers = openCounty(main, "Ireland")
        // Waiting for Corrib's distance from Tralee, 123 km, shows that distances have been worked
        // out before Kingdom Cars is checked.
        LocalHost.waitUntil { rows(list(dealers)).contains("Corrib Car Sales|123 km") }
        assertTrue(rows(list(dealers)).contains("Kingdom Cars|"))

        tapRow(list(dealers), rows(list(dealers)).indexOf("Kingdom Cars|"))
        // With no coordinates, the directions button has no distance and the coordinate lines are
        // gone; this dealer has no email button either.
        assertEquals(listOf("4 cars found", "Kingdom Cars", "Clash Industrial Estate", "Tralee", "V92 E8W1", "Co. Kerry",
            "View on map", "Get directions", "Visit website", "Call dealer"), texts(dealerPage(dealers)))
    }

    /** The dealer block at the head of the dealer's page, once its stock has come. */
    private fun dealerPage(dealers: DealersActivity): View {
        var page: View? = null
        // Returns once adapter position 0 has a bound view, which happens after the stock request
        // has answered.
        LocalHost.waitUntil {
            page = dealers.findViewById<RecyclerView>(R.id.recyclerView_searchResults)?.findViewHolderForAdapterPosition(0)?.itemView
            page != null
        }
        return page!!
    }

    /** The dealer's cars on its page, as their headers. */
    private fun stock(dealers: DealersActivity) = LocalHost.rows(dealers.findViewById(R.id.recyclerView_searchResults)!!) { row ->
        row.findViewById<TextView>(R.id.textView_mainHeader)?.let { "${it.text} ${row.findViewById<TextView>(R.id.textView_price)!!.text}" }
    }

    /** The texts a view shows, in order. */
    private fun texts(view: View): List<String> = when {
        // Hidden views add nothing, so the list holds only the text a user can see.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Children are visited depth first in child order, which gives the order the texts appear
        // on the page.
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The device's location, as Android's location manager gives it; only GPS needs the precise location permission. */
    private fun standAt(latitude: Double, longitude: Double, provider: String = LocationManager.GPS_PROVIDER) {
        val app = RuntimeEnvironment.getApplication()
        // Coarse permission is always granted; fine permission is added only for GPS, matching
        // what each provider needs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (provider == LocationManager.GPS_PROVIDER) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(provider, true)
        manager.setLastKnownLocation(provider, Location(provider).apply {
            this.latitude = latitude
            this.longitude = longitude
            // The fix is stamped with the current time so that it is a fresh last known location.
            time = System.currentTimeMillis()
        })
    }

    /** Starts the older generation, then points it at a server of its own on [data] (in the form of listings.json). */
    private fun startOn(data: String): EvdaViaActivity {
        val splash = LocalHost.startSplash()
        // The property is changed only after the splash has asked for its next activity, so the
        // splash's own load still used the default server and only the activity created by follow
        // sees the new one.
        LocalHost.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        other = ListingsServer.start(0, StringReader(data))
        System.setProperty("evdavia.legacy.api.url", other!!.legacyBaseUrl())
        return LocalHost.follow(splash) as EvdaViaActivity
    }

    private fun openDealersTab(main: EvdaViaActivity, loaded: Boolean = true): EvdaViaActivity {
        // Tab index 3 is Dealers, the fourth of the four tabs.
        main.findViewById<TabLayout>(R.id.tabLayout_sections)!!.getTabAt(3)!!.select()
        if (loaded) LocalHost.waitUntil { rows(counties(main)).isNotEmpty() }
        return main
    }

    private fun openCounty(main: EvdaViaActivity, county: String): DealersActivity {
        // The "|" stops a county name from matching a longer name that starts with it; if nothing
        // matches, indexOfFirst gives -1 and tapRow's assertion fails.
        tapRow(counties(main), rows(counties(main)).indexOfFirst { it.startsWith("$county|") })
        val dealers = LocalHost.follow(main) as DealersActivity
        LocalHost.waitUntil { rows(list(dealers)).isNotEmpty() }
        return dealers
    }

    private fun counties(main: EvdaViaActivity) = main.findViewById<RecyclerView>(R.id.recyclerView_dealerCounties)!!

    private fun list(dealers: DealersActivity) = dealers.findViewById<RecyclerView>(R.id.recyclerView_countyDealers)!!

    /** A list's rows as "name|value", the value empty where it is hidden. */
    private fun rows(list: RecyclerView) = LocalHost.rows(list) { row ->
        val value = row.findViewById<TextView>(R.id.textView_value)!!
        // A value that is not VISIBLE becomes "", e.g. "Kingdom Cars|" for a dealer with no
        // distance.
        row.findViewById<TextView>(R.id.textView_name)!!.text.toString() + "|" + (if (value.visibility == View.VISIBLE) value.text else "")
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        assertTrue(position >= 0)
        // A RecyclerView has view holders only for rows laid out on screen, so the test scrolls to
        // the row and lets layout settle before tapping it.
        list.scrollToPosition(position)
        LocalHost.settle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
