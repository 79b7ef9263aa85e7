/*
 * Robolectric tests open the car results screen from the bottom navigation and compare its list,
 * count, paging, sorting and save buttons with what LocalHost serves for the same stock queries.
 * Each test builds its own activity in openResults, so a test can put values into
 * SearchFragment.mFilterMap first and the screen starts out with those filters. setUp empties the
 * saved advert and saved search tables, and the tests later read those tables back with raw SQL to
 * see what the hearts stored. Rows are compared as "title|price" strings, built on one side from
 * the views and on the other from the server's JSON.
 */
package ie.evdavia.android.view.search.results.car

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.MainActivity
import ie.evdavia.android.data.roomdata.SavedAdvertDatabase
import ie.evdavia.android.data.roomdata.SavedSearchDatabase
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.android.view.search.sort.Sort
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchResultsFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
        val app = RuntimeEnvironment.getApplication()
        // Both Room tables are emptied through their open helpers, so every test starts with
        // nothing saved.
        SavedAdvertDatabase.getDatabase(app).openHelper.writableDatabase.execSQL("DELETE FROM saved_advert_table")
        SavedSearchDatabase.getDatabase(app).openHelper.writableDatabase.execSQL("DELETE FROM saved_search_table")
    }

    @Test
    fun showsTheCountAndTheFirstPage() {
        val page = stock("page=1&sort=PriceAsc")
        openResults()

        assertEquals("${Utils.formatNumber(page["totalResults"].asInt)} cars found", text(R.id.cars_found))
        val groups = page["results"].asJsonArray
        // The server groups results, each with its own items; flattening keeps group order, which
        // is the order the list is expected to show.
        val expected = groups.flatMap { it.asJsonObject["items"].asJsonArray }.map { row(it.asJsonObject) }
        assertEquals(expected, advertRows())
        // The first row is expected to carry the featured mark exactly when the server returned
        // two groups; with one group it must not.
        assertEquals(groups.size() == 2, firstRowIsFeatured())
    }

    @Test
    fun scrollingDownAddsTheNextPage() {
        openResults()
        val firstPage = advertRows()
        val recycler = recycler()

        // A large scroll reaches the end of the list, which is expected to load page 2.
        recycler.scrollBy(0, 100_000)
        LocalHost.waitUntil { advertRows().size > firstPage.size }

        // Page 2's items, taken from its first group, must be appended after the first page
        // unchanged.
        val secondPage = stock("page=2&sort=PriceAsc")["results"].asJsonArray[0].asJsonObject["items"].asJsonArray
        assertEquals(firstPage + secondPage.map { row(it.asJsonObject) }, advertRows())
    }

    @Test
    fun pullToRefreshStartsAgainFromPageOne() {
        openResults()
        val firstPage = advertRows()
        recycler().scrollBy(0, 100_000)
        LocalHost.waitUntil { advertRows().size > firstPage.size }

        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_layout)!!
        // The refresh listener sits in a private field, so reflection reads it and calls onRefresh
        // directly, as a pull-down would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh must drop page 2, show the first page again and stop the spinner.
        LocalHost.waitUntil { advertRows() == firstPage && !swipe.isRefreshing }
    }

    @Test
    fun choosingASortReordersTheResults() {
        openResults()
        // Only the items of the last PriceDesc group are taken and compared with the end of the
        // list below.
        val highestFirst = stock("page=1&sort=PriceDesc")["results"].asJsonArray.last().asJsonObject["items"].asJsonArray

        // The spinner position is taken from the enum ordinal, so the spinner's entries are
        // assumed to follow Sort.SortBy's order.
        activity.findViewById<Spinner>(R.id.spinner)!!.setSelection(Sort.SortBy.PriceDesc.ordinal)
        LocalHost.waitUntil { advertRows().takeLast(highestFirst.size()) == highestFirst.map { row(it.asJsonObject) } }
        // The chosen sort is kept on SearchFragment as the enum name string.
        assertEquals("PriceDesc", SearchFragment.sort)
    }

    @Test
    fun refineOpensTheSearchScreen() {
        openResults()
        activity.findViewById<View>(R.id.fap_circle)!!.performClick()
        LocalHost.waitUntil { navController().currentDestination!!.id == R.id.searchFragment }
    }

    @Test
    fun toolbarHeartSavesThenRemovesTheSearch() {
        // The filter is set before the activity exists, so the results screen opens already
        // filtered.
        SearchFragment.mFilterMap["Make"] = "Toyota"
        openResults()

        tapSaveSearch()
        // The saved row stores the filter map as JSON, so one Make filter gives exactly that
        // string.
        LocalHost.waitUntil { savedSearches() == listOf("{\"Make\":\"Toyota\"}") }
        tapSaveSearch()
        LocalHost.waitUntil { savedSearches().isEmpty() }
    }

    @Test
    fun anEmptySearchIsNotSaved() {
        openResults()
        tapSaveSearch()
        LocalHost.settle()
        // With no filters the heart saves nothing.
        assertEquals(emptyList<String>(), savedSearches())
    }

    @Test
    fun heartOnAResultSavesThenRemovesTheAdvert() {
        val first = stock("page=1&sort=PriceAsc")["results"].asJsonArray[0].asJsonObject["items"].asJsonArray[0]
            .asJsonObject["summary"].asJsonObject
        val reference = first["publicReference"].asString
        openResults()
        // A lambda is used so each call finds the row's current view holder, which may be rebound
        // between clicks.
        val saveButton = { recycler().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<AppCompatCheckBox>(R.id.save_button)!! }

        saveButton().performClick()
        // The SQL joins advertId and euroPrice with "|", so the row must hold the advert's
        // reference and its raw euro price.
        LocalHost.waitUntil { savedAdverts() == listOf("$reference|${first["priceDetail"].asJsonObject["euroPrice"].asInt}") }
        // Saving must also report a saveAdvert event for this advert with the "search" journey.
        LocalHost.waitUntil { LocalHost.server.events().any { it["name"] == "saveAdvert" && it["publicReference"] == reference && it["journey"] == "search" } }
        assertTrue(saveButton().isChecked)

        // Lets the first save finish before the second click removes it.
        LocalHost.settle()
        saveButton().performClick()
        LocalHost.waitUntil { savedAdverts().isEmpty() }
    }

    @Test
    fun aSearchWithNoMatchesShowsNoAdverts() {
        SearchFragment.mFilterMap["Make"] = "NoSuchMake"
        // No row ever appears for an unknown make, so the default wait would never pass; this one
        // waits for the zero count instead.
        openResults { text(R.id.cars_found) == "0 cars found" }
        assertEquals(emptyList<String>(), advertRows())
    }

    @Test
    fun aServerErrorIsShown() {
        // A non-numeric minimum price is expected to make the server fail, and the screen must
        // show that error and hide its loading view.
        SearchFragment.mFilterMap["MinPrice"] = "cheap"
        openResults { activity.findViewById<View>(R.id.list_error)!!.visibility == View.VISIBLE }
        assertTrue(text(R.id.list_error).startsWith("Error: Failed to fetch data"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_view)!!.visibility)
    }

    /**
     * By default the screen counts as loaded once at least one advert row is shown.
     */
    private fun openResults(loaded: () -> Boolean = { advertRows().isNotEmpty() }) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.searchResultsFragment
        LocalHost.waitUntil { navController().currentDestination?.id == R.id.searchResultsFragment && loaded() }
    }

    private fun navController() = activity.findNavController(R.id.nav_host_fragment_activity_main)

    private fun stock(query: String) = LocalHost.get("ci/stock?$query").asJsonObject

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun recycler() = activity.findViewById<RecyclerView>(R.id.results_item_list)!!

    /** Each advert row as "title|price", in list order. */
    private fun advertRows(): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id.results_item_list) ?: return emptyList()
        return LocalHost.rows(recycler) { row ->
            row.findViewById<TextView>(R.id.make_model)?.let { "${it.text}|${row.findViewById<TextView>(R.id.price)!!.text}" }
        }
    }

    /**
     * first() throws if there are no rows, so this is only called after results have loaded.
     */
    private fun firstRowIsFeatured(): Boolean =
        LocalHost.rows(recycler()) { row -> row.findViewById<View>(R.id.featured)?.let { "${it.visibility == View.VISIBLE}" } }
            .first() == "true"

    private fun row(item: JsonObject): String {
        val summary = item["summary"].asJsonObject
        val mmv = summary["searchDetailSummary"].asJsonObject["mmv"].asJsonObject
        // The price goes through the same formatter as the screen, so formatting is not part of
        // the comparison.
        val price = Utils.formatEuroWithPOA(summary["priceDetail"].asJsonObject["euroPrice"].asInt)
        return "${mmv["cleanMake"].asString} ${mmv["cleanModel"].asString}|$price"
    }

    private fun tapSaveSearch() {
        // Runs the toolbar's save-search item as if it were chosen from the menu.
        activity.findViewById<MaterialToolbar>(R.id.top_app_toolbar)!!.menu.performIdentifierAction(R.id.save_search_menu_item, 0)
        LocalHost.settle(100)
    }

    private fun savedSearches(): List<String> = query(
        SavedSearchDatabase.getDatabase(activity).openHelper.readableDatabase, "SELECT mapData FROM saved_search_table")

    private fun savedAdverts(): List<String> = query(
        SavedAdvertDatabase.getDatabase(activity).openHelper.readableDatabase,
        "SELECT advertId || '|' || euroPrice FROM saved_advert_table")

    private fun query(db: androidx.sqlite.db.SupportSQLiteDatabase, sql: String): List<String> =
        db.query(sql).use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) } }
}
