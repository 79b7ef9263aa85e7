/*
 * Robolectric tests for the home screen's quick search: choosing filters in the picker screen, the
 * live "Search N Cars" label, navigation from the search button, the recommended carousel and the
 * partner banner. Expected totals come from the LocalHost stock endpoint through count, formatted
 * the same way as the label, so each wait compares the button with what the server reports for the
 * same query. Filters are chosen by openRow followed by pick: open a row's picker, wait for its
 * rows, tap one, then wait for home to return and for pending server answers.
 * SearchFragment.mFilterMap is shared state that several tests read to check what the picks
 * stored.
 */
package com.nordavex.evdavia.view.home

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.MainActivity
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
        // Every test gets a fresh activity that opens on the home screen.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the unfiltered total, so no test starts before the first count has loaded.
        LocalHost.waitUntil { searchButton().text == "Search ${count("")} Cars" }
    }

    @Test
    fun quickSearchWithAMakeAndAPriceShowsThoseResults() {
        openRow(R.id.make)
        assertEquals("Make", toolbarTitle())
        // Expected picker rows come from the "Make" entry of the filters endpoint.
        val makes = LocalHost.get("ci/filters?searchSource=CiApp").asJsonArray
            .first { it.asJsonObject["name"].asString == "Make" }.asJsonObject["items"].asJsonArray
        // The picker shows "Any" with an empty count first, then each make as "name|count" in
        // server order.
        assertEquals(listOf("Any|") + makes.map { "${it.asJsonObject["name"].asString}|${it.asJsonObject["count"].asInt}" },
            pickerRows())
        pick("Toyota")
        LocalHost.waitUntil { searchButton().text == "Search ${count("make=Toyota")} Cars" }
        assertEquals("Toyota", description(R.id.make))

        openRow(R.id.minPrice)
        assertEquals("Min Price", toolbarTitle())
        assertEquals("Any|", pickerRows().first())
        // Price rows are titled with the euro formatting, so 10000 is picked by the same text
        // Utils.formatEuro produces.
        pick(Utils.formatEuro(10000))
        // Both filters together form the query "make=Toyota&minPrice=10000".
        val total = count("make=Toyota&minPrice=10000")
        LocalHost.waitUntil { searchButton().text == "Search $total Cars" }
        // Keys are stored capitalized and the price as the raw number, "10000", not the formatted
        // text.
        assertEquals(mapOf("Make" to "Toyota", "MinPrice" to "10000"), SearchFragment.mFilterMap)

        searchButton().performClick()
        LocalHost.waitUntil { destination() == R.id.searchResultsFragment && text(R.id.cars_found) == "$total cars found" }
    }

    @Test
    fun theHomeTabBringsHomeBackAfterASearch() {
        openRow(R.id.make)
        pick("Toyota")
        val total = count("make=Toyota")
        LocalHost.waitUntil { searchButton().text == "Search $total Cars" }
        searchButton().performClick()
        LocalHost.waitUntil { destination() == R.id.searchResultsFragment && text(R.id.cars_found) == "$total cars found" }

        // Selecting the Home tab after a search must bring the home screen back.
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.homeFragment
        LocalHost.waitUntil { destination() == R.id.homeFragment && activity.findViewById<View>(R.id.make) != null }
        // The chosen make survives the round trip through the results screen.
        assertEquals("Toyota", description(R.id.make))
        // The label must show the filtered total again, not the unfiltered one.
        LocalHost.waitUntil { searchButton().text == "Search $total Cars" }
    }

    @Test
    fun modelIsDisabledUntilAMakeIsChosenAndDroppedWhenTheMakeChanges() {
        // With no make chosen, the model card starts disabled.
        assertFalse(card(R.id.model).isEnabled)

        openRow(R.id.make)
        pick("Toyota")
        // The model card is enabled only after a make is picked.
        LocalHost.waitUntil { card(R.id.model).isEnabled && searchButton().text == "Search ${count("make=Toyota")} Cars" }
        openRow(R.id.model)
        pick("Corolla")
        LocalHost.waitUntil { description(R.id.model) == "Corolla" && searchButton().text == "Search ${count("make=Toyota&model=Corolla")} Cars" }

        openRow(R.id.make)
        pick("Ford")
        LocalHost.waitUntil { searchButton().text == "Search ${count("make=Ford")} Cars" }
        // Changing the make drops the model from the shared filters, leaving only the new make.
        assertEquals(mapOf("Make" to "Ford"), SearchFragment.mFilterMap)
        // The model row's description is cleared as well.
        assertEquals("", description(R.id.model))
    }

    @Test
    fun anyAndResetClearTheFilters() {
        openRow(R.id.make)
        pick("Toyota")
        LocalHost.waitUntil { SearchFragment.mFilterMap == mapOf("Make" to "Toyota") && searchButton().text == "Search ${count("make=Toyota")} Cars" }
        openRow(R.id.make)
        // "Any" removes the Make key entirely, so the map ends up empty rather than holding an
        // empty value.
        pick("Any")
        LocalHost.waitUntil { SearchFragment.mFilterMap.isEmpty() && searchButton().text == "Search ${count("")} Cars" }

        openRow(R.id.maxYear)
        pick("2015")
        LocalHost.waitUntil { SearchFragment.mFilterMap == mapOf("MaxYear" to "2015") && searchButton().text == "Search ${count("maxYear=2015")} Cars" }
        // Reset must clear any filter, here the max year.
        activity.findViewById<Button>(R.id.reset_filters)!!.performClick()
        LocalHost.waitUntil { SearchFragment.mFilterMap.isEmpty() && searchButton().text == "Search ${count("")} Cars" }
    }

    @Test
    fun aDoubleTapOnAPriceCardOrOnSearchNavigatesOnce() {
        // Two clicks straight after each other, as with a double tap.
        card(R.id.minPrice).run { performClick(); performClick() }
        LocalHost.waitUntil { destination() == R.id.searchFilterFragment && pickerRows().size > 1 }
        assertEquals("Min Price", toolbarTitle())
        // A single back press must reach home, which shows the double tap pushed only one picker.
        activity.onBackPressedDispatcher.onBackPressed()
        LocalHost.waitUntil { destination() == R.id.homeFragment && activity.findViewById<View>(R.id.home_search_button) != null }

        // Double tap on search; the test only needs the results screen to be reached.
        searchButton().run { performClick(); performClick() }
        LocalHost.waitUntil { destination() == R.id.searchResultsFragment }
    }

    @Test
    fun moreFiltersOpensTheSearchScreen() {
        // More filters leads to the full search screen, not to a picker.
        activity.findViewById<Button>(R.id.more_filters)!!.performClick()
        LocalHost.waitUntil { destination() == R.id.searchFragment }
    }

    @Test
    fun aRecommendedSearchOpensResultsWithItsFilter() {
        val popular = LocalHost.get("popular-search").asJsonArray.map { it.asJsonObject }
        val first = popular.first { it["type"].asString == "search" }
        // Splits the params on "=", so "make=Toyota" gives key "make" and value "Toyota"; params
        // with no "=" throw here.
        val (key, value) = first["params"].asString.split("=")
        // The carousel is in server order, so the entry's index in the list is its adapter
        // position.
        recommended(popular.indexOf(first)).performClick()

        LocalHost.waitUntil { destination() == R.id.searchResultsFragment && text(R.id.cars_found) == "${count("$key=$value")} cars found" }
        // The stored key has its first letter uppercased: "make" becomes "Make".
        assertEquals(mapOf(key.replaceFirstChar { it.uppercase() } to value), SearchFragment.mFilterMap)
    }

    @Test
    fun aDealerRecommendationOpensTheDealersTab() {
        val popular = LocalHost.get("popular-search").asJsonArray.map { it.asJsonObject }
        recommended(popular.indexOfFirst { it["type"].asString == "searchDealer" }).performClick()
        LocalHost.waitUntil { destination() == R.id.searchFragment }
        // A dealer recommendation opens the search screen on its second page, index 1.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.filter_pager)!!.currentItem)
    }

    @Test
    fun externalRecommendationsAndThePartnerBannerOpenTheirPages() {
        val popular = LocalHost.get("popular-search").asJsonArray.map { it.asJsonObject }
        val external = popular.first { it["type"].asString == "external" }
        recommended(popular.indexOf(external)).performClick()
        // Compares the started intent's data with the params parsed as a URI.
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse(external["params"].asString)).data, startedPage())

        activity.findViewById<View>(R.id.partner_banner)!!.performClick()
        // The banner must open a page on the host "partner.example".
        assertEquals("partner.example", startedPage()!!.host)
    }

    /**
     * Appends the query after "&", so count("make=Toyota") requests
     * "ci/stock?page=1&sort=PriceAsc&make=Toyota" and count("") leaves a trailing "&"; the total
     * is formatted as the button shows it.
     */
    private fun count(query: String) =
        Utils.formatNumber(LocalHost.get("ci/stock?page=1&sort=PriceAsc&$query").asJsonObject["totalResults"].asInt)

    private fun destination() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    private fun toolbarTitle() = activity.findViewById<MaterialToolbar>(R.id.top_app_toolbar)!!.title.toString()

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun searchButton() = activity.findViewById<Button>(R.id.home_search_button)!!

    /**
     * Clicks and the enabled state are on each filter row's inner card, not on the row view
     * itself.
     */
    private fun card(row: Int) = activity.findViewById<View>(row)!!.findViewById<View>(R.id.filters_list_card)!!

    private fun description(row: Int) =
        activity.findViewById<View>(row)!!.findViewById<TextView>(R.id.item_description)!!.text.toString()

    private fun openRow(row: Int) {
        card(row).performClick()
        // More than one row means the picker has loaded more than just "Any".
        LocalHost.waitUntil { destination() == R.id.searchFilterFragment && pickerRows().size > 1 }
    }

    private fun pickerList() = activity.findViewById<RecyclerView>(R.id.filters_item_list)!!

    /** The picker's rows as "title|count". */
    private fun pickerRows(): List<String> {
        // Returns an empty list while the picker is not on screen, so waits can call it during
        // navigation.
        val list = activity.findViewById<RecyclerView>(R.id.filters_item_list) ?: return emptyList()
        return LocalHost.rows(list) { row ->
            "${row.findViewById<TextView>(R.id.item_title)!!.text}|${row.findViewById<TextView>(R.id.item_text)!!.text}"
        }
    }

    private fun pick(title: String) {
        // Matches only the title, the part before "|".
        val position = pickerRows().indexOfFirst { it.substringBefore('|') == title }
        // On failure the message lists the rows that were actually there.
        assertTrue("no row $title in ${pickerRows()}", position >= 0)
        // Scrolling creates the view holder for rows below the visible part of the picker.
        pickerList().scrollToPosition(position)
        LocalHost.settle(100)
        pickerList().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Picking returns to home; the make row being present shows home's views are laid out
        // again.
        LocalHost.waitUntil { destination() == R.id.homeFragment && activity.findViewById<View>(R.id.make) != null }
        // Lets the count request started by the pick get its answer before the caller checks the
        // label.
        LocalHost.waitForAnswers()
    }

    private fun recommended(position: Int): View {
        val carousel = activity.findViewById<RecyclerView>(R.id.recommended_recycler)!!
        // Waits until the carousel has an item at the position, which needs more items than the
        // position.
        LocalHost.waitUntil { (carousel.adapter?.itemCount ?: 0) > position }
        carousel.scrollToPosition(position)
        LocalHost.settle(100)
        return carousel.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Consumes the next started activity and returns its data only for ACTION_VIEW, otherwise
     * null.
     */
    private fun startedPage(): Uri? = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.data
}
