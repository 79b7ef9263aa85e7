/*
 * Robolectric tests reach the dealer results screen through the search form's dealer tab and check
 * its rows, paging, call button, refine button and profile tap against LocalHost. setUp leaves
 * every test on the dealer tab with its button showing the unfiltered total, so a test can pick a
 * county through pickCounty before opening the results. Expected values come from the server's
 * ci/dealer answers for the same query, and paging is checked by counting the dealer requests the
 * server has logged. Rows are read as "name|address, county|stock" strings, with rows that lack a
 * dealer name left out.
 */
package ie.evdavia.android.view.search.results.dealer

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.nordavex.evdavia.R
import ie.evdavia.android.MainActivity
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DealerResultsFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // more_filters is not there until the first screen has loaded, so the click waits for it.
        LocalHost.waitUntil { activity.findViewById<Button>(R.id.more_filters) != null }
        activity.findViewById<Button>(R.id.more_filters)!!.performClick()
        LocalHost.waitUntil { destination() == R.id.searchFragment }
        activity.findViewById<TabLayout>(R.id.filter_tab_layout)!!.getTabAt(1)!!.select()
        // Tab index 1 is the dealer tab; the wait ends once its button shows the unfiltered total.
        LocalHost.waitUntil { searchButton()?.text == "Search ${found("")} Dealers" }
    }

    @Test
    fun dealersInACountyAreListedWithTheirCount() {
        pickCounty("Dublin")
        LocalHost.waitUntil { searchButton()?.text == "Search ${found("county=Dublin")} Dealers" }
        openResults()

        val page = dealers("page=1&county=Dublin")
        // Unlike the car count, this total is shown without number formatting.
        assertEquals("${page["totalResults"].asInt} dealers found", text(R.id.cars_found))
        val expected = page["results"].asJsonArray.map { it.asJsonObject }.map { dealer ->
            val address = dealer["address"].asJsonObject
            "${dealer["name"].asString}|${address["address"].asString}, ${address["county"].asString}|${dealer["stock"].asJsonObject["total"].asInt}"
        }
        assertEquals(expected, rows())
    }

    @Test
    fun scrollingAddsTheNextPageAndStopsAfterTheLast() {
        openResults()
        val all = found("")
        val firstPage = dealers("page=1")["results"].asJsonArray.size()
        // Paging can only be tested when the total is larger than one page.
        assertTrue(all > firstPage)
        assertEquals(firstPage, rows().size)

        LocalHost.waitUntil {
            // A scroll at the very bottom moves nothing, so each try first scrolls up a little and
            // then far down to set off another load.
            list().scrollBy(0, -100)
            list().scrollBy(0, 100_000)
            rows().size == all
        }
        // The full list must be page 1's names followed by page 2's, so the data is assumed to fit
        // in two pages.
        assertEquals(dealers("page=1").names() + dealers("page=2").names(), rows().map { it.substringBefore('|') })

        val asked = dealerRequests()
        list().scrollBy(0, -100_000)
        list().scrollBy(0, 100_000)
        LocalHost.settle()
        // Scrolling again after the last page must send no new dealer request and add no row.
        assertEquals(asked, dealerRequests())
        assertEquals(all, rows().size)
    }

    @Test
    fun theCallButtonDialsTheDealer() {
        openResults()
        val first = dealers("page=1")["results"].asJsonArray[0].asJsonObject
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.call_dealer_button)!!.performClick()

        // Robolectric records started intents; nextStartedActivity is null when nothing was
        // started, which fails the test.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals(Uri.parse("tel:${first["telephoneOne"].asString}"), started.data)
    }

    @Test
    fun refineGoesBackToTheDealerFormWithItsFilters() {
        pickCounty("Cork")
        LocalHost.waitUntil { searchButton()?.text?.startsWith("Search ${found("county=Cork")} Dealer") == true }
        openResults()

        activity.findViewById<View>(R.id.fap_circle)!!.performClick()
        LocalHost.waitUntil { destination() == R.id.searchFragment && searchButton() != null }
        // Refine must reopen the form on pager page 1, the dealer tab, with the county still in
        // the dealer map.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.filter_pager)!!.currentItem)
        assertEquals(mapOf("County" to "Cork"), SearchFragment.mDealerFilterMap)
    }

    @Test
    fun aTapOpensTheDealersProfileAndReportsTheStockView() {
        openResults()
        val first = dealers("page=1")["results"].asJsonArray[0].asJsonObject
        val id = first["id"].asString
        // The events already logged are counted first, so only those caused by the tap are
        // compared.
        val before = LocalHost.server.events().size

        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        LocalHost.waitUntil { destination() == R.id.dealerFPAFragment && activity.supportActionBar?.title == first["name"].asString }
        LocalHost.waitUntil { LocalHost.server.events().size > before }
        // Waiting for one new event and then settling lets any later ones arrive, so the check can
        // require exactly this single event.
        LocalHost.settle()
        assertEquals(listOf(mapOf("name" to "viewDealerStock", "publicReference" to null, "dealerId" to id, "journey" to "DealerStockList")),
            LocalHost.server.events().drop(before))
    }

    private fun dealers(query: String) = LocalHost.get("ci/dealer?$query").asJsonObject

    /**
     * Reads totalResults from page 1 of the given query; an empty query adds no filter.
     */
    private fun found(query: String) = dealers("page=1&$query")["totalResults"].asInt

    private fun JsonObject.names() = this["results"].asJsonArray.map { it.asJsonObject["name"].asString }

    /**
     * Requests are logged as method and path, so this keeps only the dealer list calls.
     */
    private fun dealerRequests() = LocalHost.server.requests().filter { it.startsWith("GET /rest/1.0/ci/dealer?") }

    private fun destination() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun searchButton() =
        activity.findViewById<View>(R.id.fragment_search_dealer_filter)?.findViewById<Button>(R.id.search_button)

    private fun pickCounty(county: String) {
        // Opens the County row of the dealer form, then clicks the county in the picker, scrolling
        // each list first so the row has a view holder.
        val form = activity.findViewById<View>(R.id.fragment_search_dealer_filter)!!.findViewById<RecyclerView>(R.id.filters_list)!!
        val position = LocalHost.rows(form) { it.findViewById<TextView>(R.id.item_title)!!.text.toString() }.indexOf("County")
        form.scrollToPosition(position)
        LocalHost.settle(100)
        form.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.filters_list_card)!!.performClick()
        LocalHost.waitUntil { destination() == R.id.searchFilterFragment }
        val picker = activity.findViewById<RecyclerView>(R.id.filters_item_list)!!
        val row = LocalHost.rows(picker) { it.findViewById<TextView>(R.id.item_title)!!.text.toString() }.indexOf(county)
        picker.scrollToPosition(row)
        LocalHost.settle(100)
        picker.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        LocalHost.waitUntil { destination() == R.id.searchFragment }
    }

    private fun openResults() {
        searchButton()!!.performClick()
        // Waits for the results screen and its first dealer rows before any test reads them.
        LocalHost.waitUntil { destination() == R.id.dealerResultsFragment && rows().isNotEmpty() }
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.results_item_list)!!

    /** The dealer rows as "name|address, county|stock"; the footer row is left out. */
    private fun rows(): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.results_item_list) ?: return emptyList()
        return LocalHost.rows(list) { row ->
            row.findViewById<TextView>(R.id.dealer_name)?.let {
                "${it.text}|${row.findViewById<TextView>(R.id.variant)!!.text}|${row.findViewById<TextView>(R.id.car_stock)!!.text}"
            }
        }
    }
}
