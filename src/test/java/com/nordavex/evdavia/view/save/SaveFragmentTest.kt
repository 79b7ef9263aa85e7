/*
 * Robolectric tests for the saved tab: cars saved from the results, saved searches, expired
 * adverts and the empty states. setUp empties both Room tables so each test starts with nothing
 * saved; tests then fill them either by tapping hearts in the UI or by inserting rows through the
 * DAOs under runBlocking. Assertions read the tables back with raw SQL through query, and read the
 * on-screen lists through rows and searchRows, which turn each RecyclerView row into one string.
 * start must run before any helper that touches activity, since it builds MainActivity and
 * switches to the requested tab.
 */
package com.nordavex.evdavia.view.save

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.MainActivity
import ie.evdavia.android.data.roomdata.SavedAdvert
import ie.evdavia.android.data.roomdata.SavedAdvertDatabase
import ie.evdavia.android.data.roomdata.SavedSearch
import ie.evdavia.android.data.roomdata.SavedSearchDatabase
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.host.LocalHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaveFragmentTest {

    private lateinit var activity: MainActivity
    /**
     * The application context used to open both databases, so the test and the app reach the same
     * tables.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LocalHost.start()
        SavedAdvertDatabase.getDatabase(app).openHelper.writableDatabase.execSQL("DELETE FROM saved_advert_table")
        // Saved searches are cleared as well, otherwise the toolbar heart and the search list
        // could start non-empty.
        SavedSearchDatabase.getDatabase(app).openHelper.writableDatabase.execSQL("DELETE FROM saved_search_table")
    }

    @Test
    fun twoCarsSavedFromResultsAreListedTheHeartRemovesOneATapOpensTheOther() {
        start(R.id.searchResultsFragment)
        val results = { activity.findViewById<RecyclerView>(R.id.results_item_list)!! }
        // The test needs at least two results to save two cars.
        LocalHost.waitUntil { rows(results()).size >= 2 }
        // Remembers the first two rows as "title|price" so the saved list can be compared with
        // them.
        val firstTwo = rows(results()).take(2)
        tapHeart(results(), 0)
        // Waits for the first save before tapping the second heart, so the two saves happen in
        // this order.
        LocalHost.waitUntil { savedReferences().size == 1 }
        tapHeart(results(), 1)
        LocalHost.waitUntil { savedReferences().size == 2 }
        // Index 1 of the id-ordered table, the reference of the second car.
        val second = savedReferences()[1]

        tab(R.id.saveFragment)
        // The saved tab must list both cars with the same titles and prices, in the same order.
        LocalHost.waitUntil { rows(carList()) == firstTwo }
        tapHeart(carList(), 0)
        // Removing the first car must drop it both from the list and from the table, leaving only
        // the second.
        LocalHost.waitUntil { rows(carList()) == firstTwo.drop(1) && savedReferences() == listOf(second) }

        val derivative = LocalHost.get("ci/fpa/$second").asJsonObject["fpa"].asJsonObject["specification"].asJsonObject["derivative"].asString
        row(carList(), 0).performClick()
        // The detail screen shows the second car's derivative as the server gives it.
        LocalHost.waitUntil { destination() == R.id.fpaFragment && activity.findViewById<TextView>(R.id.derivative)?.text?.toString() == derivative }
        // The navigation argument carries the saved car's reference.
        assertEquals(second, activity.findNavController(R.id.nav_host_fragment_activity_main).currentBackStackEntry!!.arguments!!.getString("publicReference"))
    }

    @Test
    fun aSavedSearchIsListedAndReRunsOnResultsWithItsFilters() {
        // Presets the shared filter so the results screen searches for Toyota.
        SearchFragment.mFilterMap["Make"] = "Toyota"
        start(R.id.searchResultsFragment)
        // A leading digit in "N cars found" shows the count has loaded before the heart is tapped.
        LocalHost.waitUntil { text(R.id.cars_found).first().isDigit() }
        tapToolbarHeart()
        // The search is stored as a JSON map of the filters.
        LocalHost.waitUntil { savedSearches() == listOf("{\"Make\":\"Toyota\"}") }

        tab(R.id.saveFragment)
        // Clears the filters so re-running the saved search must restore them itself.
        SearchFragment.mFilterMap = mutableMapOf()
        showSearches()
        // The saved search card lists its filters as "key:value" lines.
        LocalHost.waitUntil { searchRows() == listOf("Make:Toyota") }
        row(searchList(), 0).performClick()

        val total = LocalHost.get("ci/stock?make=Toyota&page=1&sort=PriceAsc").asJsonObject["totalResults"].asInt
        LocalHost.waitUntil { destination() == R.id.searchResultsFragment && text(R.id.cars_found) == "${Utils.formatNumber(total)} cars found" }
        assertEquals(mapOf("Make" to "Toyota"), SearchFragment.mFilterMap)
        // The toolbar heart is filled because the re-run search is already saved.
        LocalHost.waitUntil { heartIcon() == R.drawable.ic_heart_filled }
        tapToolbarHeart()
        // Tapping the filled heart deletes the saved search and empties the heart.
        LocalHost.waitUntil { savedSearches().isEmpty() && heartIcon() == R.drawable.ic_heart_empty }
    }

    @Test
    fun anExpiredCarShowsTheServersDetailsAsNotAvailableAndDoesNotOpen() {
        val expired = LocalHost.get("ci/saved-ads?id=AD1007").asJsonArray[0].asJsonObject
        // The server reports AD1007 as expired; the test depends on that.
        assertEquals("expired", expired["status"].asString)
        save(SavedAdvert(advertId = "AD1001", euroPrice = 18950, monthlyPrice = 353.89, advertTitle = "Toyota Corolla", derivative = "1.8 Hybrid Luna 5dr"))
        // The expired row is saved with local values; the assertions below expect what the server
        // returns instead.
        save(SavedAdvert(advertId = "AD1007", euroPrice = 6500, advertTitle = "Ford Focus", derivative = "Old", county = "Cork", ieYearHalfYear = "15"))
        start(R.id.saveFragment)
        LocalHost.waitUntil { rows(carList()).size == 2 }

        val active = row(carList(), 0)
        assertEquals(View.GONE, active.findViewById<View>(R.id.car_not_available_text)!!.visibility)
        val row = row(carList(), 1)
        // Only the expired car shows the not-available text.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.car_not_available_text)!!.visibility)
        // Price, derivative, county and year of the expired row come from the server's saved-ads
        // answer.
        assertEquals(
            listOf(Utils.formatEuro(expired["price"].asInt), expired["derivative"].asString, expired["county"].asString, expired["yearHalfYear"].asString),
            listOf(R.id.price, R.id.variant, R.id.county, R.id.year).map { row.findViewById<TextView>(it)!!.text.toString() })
        // The expired row has no click listener, and a click leaves the saved tab in place.
        assertFalse(row.hasOnClickListeners())
        row.performClick()
        LocalHost.settle()
        assertEquals(R.id.saveFragment, destination())

        tapHeart(carList(), 0)
        // Removing the active car leaves only the expired one in the table and the list.
        LocalHost.waitUntil { savedReferences() == listOf("AD1007") && rows(carList()).size == 1 }
        val left = row(carList(), 0)
        // The expired car was saved without a monthly price, and its monthly price view is hidden.
        assertEquals(View.GONE, left.findViewById<View>(R.id.monthly_price)!!.visibility)
        left.performClick()
        LocalHost.settle()
        assertEquals(R.id.saveFragment, destination())
    }

    @Test
    fun removingTheLastCarShowsTheEmptyStateWhoseButtonOpensResults() {
        save(SavedAdvert(advertId = "AD1001", euroPrice = 18950, advertTitle = "Toyota Corolla"))
        start(R.id.saveFragment)
        LocalHost.waitUntil { rows(carList()).size == 1 }
        tapHeart(carList(), 0)
        // The list's parent is the page that also holds the empty-state views.
        val page = carList().parent as View
        LocalHost.waitUntil { savedReferences().isEmpty() && emptyStateShown(page) }
        // The list's adapter is empty, not just hidden behind the empty state.
        assertEquals(0, carList().adapter!!.itemCount)

        page.findViewById<View>(R.id.home_search_button)!!.performClick()
        LocalHost.waitUntil { destination() == R.id.searchResultsFragment }
        tab(R.id.saveFragment)
        // Coming back to the saved tab still shows the empty state.
        LocalHost.waitUntil { emptyStateShown(carList().parent as View) }
    }

    @Test
    fun theHeartDeletesASavedSearchAndTheEmptyStateOpensResults() {
        // Inserts the saved search directly instead of saving one from the UI.
        runBlocking { SavedSearchDatabase.getDatabase(app).savedSearchDao().insertSavedSearch(SavedSearch(mapData = "{\"Make\":\"Ford\"}")) }
        start(R.id.saveFragment)
        showSearches()
        LocalHost.waitUntil { searchRows() == listOf("Make:Ford") }
        // On a search card the save button is the heart that deletes it.
        row(searchList(), 0).findViewById<View>(R.id.save_button)!!.performClick()
        val page = searchList().parent as View
        // The table, the empty state and the list must all agree that nothing is left.
        LocalHost.waitUntil { savedSearches().isEmpty() && emptyStateShown(page) && searchRows().isEmpty() }

        page.findViewById<View>(R.id.home_search_button)!!.performClick()
        LocalHost.waitUntil { destination() == R.id.searchResultsFragment }
    }

    private fun start(tab: Int) {
        // Each call builds a fresh MainActivity; helpers use this one from here on.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tab(tab)
    }

    private fun tab(id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = id
        // Waits until navigation has reached the tab's destination.
        LocalHost.waitUntil { destination() == id }
    }

    private fun showSearches() {
        // Page 1 of the saved pager holds the saved searches; its list exists only once that page
        // is created.
        activity.findViewById<ViewPager2>(R.id.save_pager)!!.currentItem = 1
        LocalHost.waitUntil { activity.findViewById<RecyclerView>(R.id.saved_search_item_list) != null }
    }

    private fun destination() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun carList() = activity.findViewById<RecyclerView>(R.id.saved_advert_item_list)!!

    private fun searchList() = activity.findViewById<RecyclerView>(R.id.saved_search_item_list)!!

    /**
     * Both the empty text and its search button must be visible; a missing view throws.
     */
    private fun emptyStateShown(page: View) = listOf(R.id.empty_save_text, R.id.home_search_button)
        .all { page.findViewById<View>(it)!!.visibility == View.VISIBLE }

    /** Each advert row of [list] as "title|price". */
    private fun rows(list: RecyclerView) = LocalHost.rows(list) { row ->
        row.findViewById<TextView>(R.id.make_model)?.let { "${it.text}|${row.findViewById<TextView>(R.id.price)!!.text}" }
    }

    /** Each saved search card as its filter lines joined by ",". */
    private fun searchRows() = LocalHost.rows(searchList()) { row ->
        val lines = row.findViewById<ListView>(R.id.filter_list)!!.adapter
        (0 until lines.count).joinToString(",") { lines.getItem(it).toString() }
    }

    private fun tapHeart(list: RecyclerView, position: Int) {
        // The heart is the row's save_button checkbox; clicking it toggles whether the row is
        // saved.
        row(list, position).findViewById<AppCompatCheckBox>(R.id.save_button)!!.performClick()
    }

    /** The view of [list]'s row at [position], scrolled into sight. */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling makes the holder exist for rows out of sight; the wait covers the layout pass.
        list.scrollToPosition(position)
        LocalHost.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        LocalHost.settle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun toolbarMenu() = activity.findViewById<MaterialToolbar>(R.id.top_app_toolbar)!!.menu

    /**
     * Triggers the save-search menu item directly, as if it had been selected.
     */
    private fun tapToolbarHeart() = toolbarMenu().performIdentifierAction(R.id.save_search_menu_item, 0)

    /**
     * The resource the heart icon was created from, compared with the empty and filled hearts.
     */
    private fun heartIcon() = shadowOf(toolbarMenu().findItem(R.id.save_search_menu_item)!!.icon).createdFromResId

    /**
     * runBlocking waits for the insert to finish, so the row exists before the activity is built.
     */
    private fun save(advert: SavedAdvert) = runBlocking { SavedAdvertDatabase.getDatabase(app).savedAdvertDao().insertSavedAdvert(advert) }

    /**
     * Ordered by id, so the list follows the table's id order.
     */
    private fun savedReferences() = query(SavedAdvertDatabase.getDatabase(app).openHelper.readableDatabase, "SELECT advertId FROM saved_advert_table ORDER BY id")

    private fun savedSearches() = query(SavedSearchDatabase.getDatabase(app).openHelper.readableDatabase, "SELECT mapData FROM saved_search_table")

    private fun query(db: androidx.sqlite.db.SupportSQLiteDatabase, sql: String): List<String> =
        db.query(sql).use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) } }
}
