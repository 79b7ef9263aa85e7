/*
 * Robolectric tests drive the car and dealer tabs of the search form against LocalHost, checking
 * that each filter pick updates the search button's count, the "Filters Applied" label, the filter
 * rows and the shared filter maps on SearchFragment. No count is hard-coded: count and
 * dealersButton ask the same local server for the same query, so the expected text follows
 * whatever data it serves. Screen changes and server replies arrive later, so every action is
 * followed by a LocalHost.waitUntil or settle on a visible condition. openRow and pick step into
 * the picker screen and back, while tap sends real touch events so that disabled views behave as
 * they would under a finger.
 */
package ie.evdavia.android.view.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.MainActivity
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The host is started before the activity is built, because the first screen already asks
        // it for the unfiltered count awaited on the next lines.
        LocalHost.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // count("") adds no filter, so this waits for the home button to show the total for every
        // car before "more filters" is clicked.
        LocalHost.waitUntil { activity.findViewById<Button>(R.id.home_search_button)!!.text == "Search ${count("")} Cars" }
        activity.findViewById<Button>(R.id.more_filters)!!.performClick()
        // button returns null until the car page is attached, so the wait simply keeps failing
        // rather than throwing while navigation is still running.
        LocalHost.waitUntil { destination() == R.id.searchFragment && button(R.id.fragment_search_car_filter) == "Search ${count("")} Cars" }
    }

    @Test
    fun twoCarFiltersSetTheCountAndTheResults() {
        openRow(cars(), "Make")
        pick("Toyota")
        LocalHost.waitUntil { button(R.id.fragment_search_car_filter) == "Search ${count("make=Toyota")} Cars" }

        openRow(cars(), "Fuel Type")
        pick("Hybrid")
        // The total is computed once and reused, so the button and the results screen are both
        // checked against the same number.
        val total = count("make=Toyota&fuelType=Hybrid")
        LocalHost.waitUntil { button(R.id.fragment_search_car_filter) == "Search $total Cars" }
        assertEquals("2 Filters Applied", cars().text(R.id.filter_count))
        // containsAll ignores order and any other rows; "Model|" is the Model row with an empty
        // value, still unset after Make and Fuel Type are picked.
        assertTrue(rows(cars()).containsAll(listOf("Make|Toyota", "Fuel Type|Hybrid", "Model|")))
        // The map keys are not the query parameter names: the server is asked for fuelType while
        // the map holds FuelType.
        assertEquals(mapOf("Make" to "Toyota", "FuelType" to "Hybrid"), SearchFragment.mFilterMap)

        cars().findViewById<View>(R.id.search_button)!!.performClick()
        // Clicking search must carry the filters across, so the results screen reports the same
        // total the button showed.
        LocalHost.waitUntil { destination() == R.id.searchResultsFragment && activity.text(R.id.cars_found) == "$total cars found" }
    }

    @Test
    fun aDealerNameAndACountySetTheDealerCount() {
        openDealersTab()
        typeDealerName("motor")
        LocalHost.waitUntil { button(R.id.fragment_search_dealer_filter) == dealersButton("name=motor") }
        // The label keeps the plural "Filters" even for a count of one.
        assertEquals("1 Filters Applied", dealers().text(R.id.filter_count))

        openRow(dealers(), "County")
        pick("Dublin")
        LocalHost.waitUntil { button(R.id.fragment_search_dealer_filter) == dealersButton("name=motor&county=Dublin") }
        assertEquals("2 Filters Applied", dealers().text(R.id.filter_count))
        // The typed name must survive the trip to the county picker and back.
        assertEquals("motor", dealers().findViewById<EditText>(R.id.keyword_item_title)!!.text.toString())
        assertTrue(rows(dealers()).contains("County|Dublin"))
        assertEquals(mapOf("DealerName" to "motor", "County" to "Dublin"), SearchFragment.mDealerFilterMap)
    }

    @Test
    fun resetOnTheCarsTabClearsTheFiltersAndTheCount() {
        openRow(cars(), "Make")
        pick("Ford")
        LocalHost.waitUntil { button(R.id.fragment_search_car_filter) == "Search ${count("make=Ford")} Cars" }

        // The reset control is pressed through touch events rather than performClick.
        tap(cars().findViewById(R.id.reset_filters)!!)
        LocalHost.waitUntil { button(R.id.fragment_search_car_filter) == "Search ${count("")} Cars" }
        assertEquals("0 Filters Applied", cars().text(R.id.filter_count))
        assertTrue(SearchFragment.mFilterMap.isEmpty())
        // After reset the Make row is still there, with an empty value.
        assertTrue(rows(cars()).contains("Make|"))
    }

    @Test
    fun resetOnTheDealersTabClearsTheNameAndTheFilters() {
        openDealersTab()
        openRow(dealers(), "Make")
        pick("Toyota")
        LocalHost.waitUntil { button(R.id.fragment_search_dealer_filter) == dealersButton("make=Toyota") }
        typeDealerName("valley")
        // The expected query appends name after make, in the order the two filters were set.
        LocalHost.waitUntil { button(R.id.fragment_search_dealer_filter) == dealersButton("make=Toyota&name=valley") }

        tap(dealers().findViewById(R.id.reset_filters)!!)
        LocalHost.waitUntil { button(R.id.fragment_search_dealer_filter) == dealersButton("") }
        assertEquals("0 Filters Applied", dealers().text(R.id.filter_count))
        assertEquals("", dealers().findViewById<EditText>(R.id.keyword_item_title)!!.text.toString())
        assertTrue(SearchFragment.mDealerFilterMap.isEmpty())
    }

    @Test
    fun aFilterTheServerDisablesIsGreyAndDoesNotOpen() {
        // The server's own filter list is checked first, so the UI checks below only run when the
        // server really marks Model as disabled.
        val model = LocalHost.get("ci/filters?searchSource=CiApp").asJsonArray.map { it.asJsonObject }.first { it["name"].asString == "Model" }
        assertFalse(model["enabled"].asBoolean)

        val row = row(cars(), "Model")
        assertFalse(row.findViewById<View>(R.id.filters_list_card)!!.isEnabled)
        // The cast assumes the row background is a plain ColorDrawable; any other drawable makes
        // the test fail with a ClassCastException.
        assertEquals(Color.LTGRAY, (row.findViewById<View>(R.id.filters_list_card_item)!!.background as ColorDrawable).color)
        // tap is used rather than performClick, since performClick would run the click listener
        // even on a disabled view; staying on searchFragment then shows the row did not open.
        tap(row.findViewById(R.id.filters_list_card)!!)
        LocalHost.settle()
        assertEquals(R.id.searchFragment, destination())
    }

    /**
     * The number goes through Utils.formatNumber so it reads exactly like the button text; an
     * empty query leaves a trailing "&" after the fixed page and sort.
     */
    private fun count(query: String) =
        Utils.formatNumber(LocalHost.get("ci/stock?page=1&sort=PriceAsc&$query").asJsonObject["totalResults"].asInt)

    /** The button text for the dealers the server finds for [query] (ci/dealer's parameters). */
    private fun dealersButton(query: String): String {
        val found = LocalHost.get("ci/dealer?page=0&$query").asJsonObject["totalResults"].asInt
        // For example, 1 gives "Search 1 Dealer", while 0 or 12 give "Search 0 Dealers" and
        // "Search 12 Dealers".
        return if (found == 1) "Search 1 Dealer" else "Search ${Utils.formatNumber(found)} Dealers"
    }

    /**
     * Null while the nav controller has no current destination.
     */
    private fun destination() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    private fun cars() = activity.findViewById<View>(R.id.fragment_search_car_filter)!!

    /**
     * Throws if the dealer tab's page has not been created yet, so callers first select that tab.
     */
    private fun dealers() = activity.findViewById<View>(R.id.fragment_search_dealer_filter)!!

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The search button's text on the page whose root is [page], null while that page is not there. */
    private fun button(page: Int) = activity.findViewById<View>(page)?.findViewById<TextView>(R.id.search_button)?.text?.toString()

    private fun openDealersTab() {
        // Tab index 1 is the dealer tab; the wait then holds until its button shows the unfiltered
        // dealer count.
        activity.findViewById<TabLayout>(R.id.filter_tab_layout)!!.getTabAt(1)!!.select()
        LocalHost.waitUntil { button(R.id.fragment_search_dealer_filter) == dealersButton("") }
    }

    private fun typeDealerName(name: String) {
        val box = dealers().findViewById<EditText>(R.id.keyword_item_title)!!
        box.setText(name)
        // The name is sent with the keyboard's done action after the text is set, and callers then
        // wait on the count that follows.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** A page's filter rows as "title|value" (the dealer-name box is a row with neither). */
    private fun rows(page: View): List<String> =
        LocalHost.rows(page.findViewById(R.id.filters_list)!!) { row -> "${row.text(R.id.item_title)}|${row.text(R.id.item_description)}" }

    private fun row(page: View, title: String): View {
        val list = page.findViewById<RecyclerView>(R.id.filters_list)!!
        // Only the title part before "|" is compared, so a row matches whatever value it currently
        // shows.
        val position = rows(page).indexOfFirst { it.substringBefore('|') == title }
        assertTrue("no row $title in ${rows(page)}", position >= 0)
        // A view holder exists only for a row that is laid out, so the list is scrolled to it and
        // given time before findViewHolderForAdapterPosition is called.
        list.scrollToPosition(position)
        LocalHost.settle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openRow(page: View, title: String) {
        tap(row(page, title).findViewById(R.id.filters_list_card)!!)
        // The wait needs both the picker screen and its list to be filled with more than one row
        // before any pick is made.
        LocalHost.waitUntil { destination() == R.id.searchFilterFragment && pickerRows().size > 1 }
    }

    private fun pickerRows(): List<String> {
        // Returns an empty list while the picker is not on screen, so it can be polled during
        // navigation without throwing.
        val list = activity.findViewById<RecyclerView>(R.id.filters_item_list) ?: return emptyList()
        return LocalHost.rows(list) { it.text(R.id.item_title) }
    }

    private fun pick(title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.filters_item_list)!!
        val position = pickerRows().indexOf(title)
        assertTrue("no row $title in ${pickerRows()}", position >= 0)
        list.scrollToPosition(position)
        LocalHost.settle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        LocalHost.waitUntil { destination() == R.id.searchFragment }
        // Back on the form, the wait also covers requests still outstanding, so the count checks
        // that follow see settled data.
        LocalHost.waitForAnswers()
    }

    /** A finger's tap: a disabled view takes it without a click. */
    private fun tap(view: View) {
        // Down and up share one timestamp and point (1,1), close to the view's top-left corner,
        // which makes a plain tap with no movement.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, 1f, 1f, 0)
            view.dispatchTouchEvent(event)
            // Each obtained event goes back to the pool once it has been dispatched.
            event.recycle()
        }
        // Gives any click or navigation the tap started time to run before the caller checks the
        // result.
        LocalHost.settle(100)
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
}
