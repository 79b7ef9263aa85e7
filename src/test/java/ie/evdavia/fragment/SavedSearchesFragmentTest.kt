/*
 * Checks saving, listing, rerunning and removing named searches under Robolectric, against the
 * local server. A search runs from the Search tab through LegacySteps.searchResults, and save
 * stores it under a name through the results toolbar's save icon and the input dialog. restart
 * rebuilds the main activity, so the Saved searches tab (index 2) must read the names back from
 * storage. run taps a saved search, follows the results screen it opens and stops the main
 * activity behind it, so a test resumes main before reading the tab. Results are compared with the
 * server's JSON as "header|price" rows, built the same way on both sides.
 */
package ie.evdavia.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.nordavex.evdavia.R
import ie.evdavia.EvdaViaActivity
import ie.evdavia.SearchResultsActivity
import ie.evdavia.fragment.LegacySteps.confirm
import ie.evdavia.fragment.LegacySteps.dialog
import ie.evdavia.fragment.LegacySteps.open
import ie.evdavia.fragment.LegacySteps.restart
import ie.evdavia.fragment.LegacySteps.searchResults
import ie.evdavia.host.LocalHost
import ie.evdavia.manager.SavedCarsManager
import ie.evdavia.widget.SearchOptionTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SavedSearchesFragmentTest {

    @Before
    fun setUp() {
        // Starts the local server before each test.
        LocalHost.start()
    }

    @Test
    fun aNamedSearchIsSavedThenRunAgainFromTheTab() {
        val first = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity
        // Waits for the make picker's default option, meaning the form has loaded, before typing
        // the maximum price.
        LocalHost.waitUntil { first.findViewById<SearchOptionTextView>(R.id.textView_make)!!.hasDefaultOption() }
        first.findViewById<EditText>(R.id.editText_maxPrice)!!.setText("20000")
        val results = searchResults(first)
        save(results, "Under 20k")
        assertEquals(results.getString(R.string.message_search_saved), ShadowToast.getTextOfLatestToast())
        // Once the search is saved, the toolbar shows the remove icon.
        assertTrue(results.findViewById<View>(R.id.imageView_remove)!!.isShown)

        val main = restart(first)
        assertEquals(listOf("Under 20k"), names(main.get()))
        val again = run(main, 0)
        // The rerun search sends the same maximum price, so its rows equal the server's first page
        // for max_price=20000.
        assertEquals(rows(LocalHost.legacy("search.json?max_price=20000&page=0").asJsonObject), rows(again))
        // A search opened from the tab shows home and remove but no refine.
        assertTrue(again.findViewById<View>(R.id.imageView_home)!!.isShown)
        assertTrue(again.findViewById<View>(R.id.imageView_remove)!!.isShown)
        assertFalse(again.findViewById<View>(R.id.textView_refine)!!.isShown)
    }

    @Test
    fun aSavedSearchRemovedFromItsResultsLeavesTheTab() {
        val first = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity
        save(searchResults(first), "Everything")
        val main = restart(first)
        val again = run(main, 0)

        // Removing from a rerun's results finishes that screen, and the search leaves the tab.
        again.findViewById<View>(R.id.imageView_remove)!!.performClick()
        assertEquals(again.getString(R.string.message_search_removed), ShadowToast.getTextOfLatestToast())
        assertTrue(again.isFinishing)
        // run left main stopped, so it is restarted and resumed before the tab is read.
        main.restart().resume()
        assertEquals(emptyList<String>(), names(main.get()))
        assertTrue((savedList(main.get()).parent as View).findViewById<View>(R.id.textView_emptySearchList)!!.isShown)
    }

    @Test
    fun aSearchSavedAfterScrollingRunsAgainFromItsFirstPage() {
        val first = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity
        val results = searchResults(first)
        LocalHost.waitUntil { results.findViewById<RecyclerView>(R.id.recyclerView_searchResults)?.adapter != null }
        // Scrolling far down loads the next page; the wait for more than 20 rows confirms it
        // arrived.
        results.findViewById<RecyclerView>(R.id.recyclerView_searchResults)!!.scrollBy(0, 100_000)
        LocalHost.waitUntil { rows(results).size > 20 }
        save(results, "All cars")

        val again = run(restart(first), 0)
        // The search was saved after page 1 was loaded, yet the rerun lists only page 0.
        assertEquals(rows(LocalHost.legacy("search.json?page=0").asJsonObject), rows(again))
    }

    @Test
    fun aSearchIsSavedOnlyUnderANameNotYetTaken() {
        val first = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity
        val results = searchResults(first)
        // An empty name is refused with the missing-name message.
        save(results, "")
        assertEquals(results.getString(R.string.message_missing_search_name), ShadowToast.getTextOfLatestToast())
        save(results, "Mine")
        // A different minimum price makes a second search, which cannot take the name already in
        // use.
        first.findViewById<EditText>(R.id.editText_minPrice)!!.setText("5000")
        val other = searchResults(first)
        save(other, "Mine")
        assertEquals(other.getString(R.string.message_duplicated_search_name), ShadowToast.getTextOfLatestToast())
        // The save icon still shows, because nothing was saved.
        assertTrue(other.findViewById<View>(R.id.imageView_save)!!.isShown)
        // Only the first "Mine" reaches the tab.
        assertEquals(listOf("Mine"), names(restart(first).get()))
    }

    @Test
    fun theSearchIsSavedAfterOneOfItsCarsWasLookedAt() {
        val results = searchResults(LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity)
        open(results, 0)
        // Back leaves the car's details, and the wait ends once the details fragment is gone.
        results.onBackPressedDispatcher.onBackPressed()
        LocalHost.waitUntil { results.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG) == null }

        save(results, "Looked at")
        assertEquals(results.getString(R.string.message_search_saved), ShadowToast.getTextOfLatestToast())
        // Looking at a car and then saving the search stores no car.
        assertEquals(0, SavedCarsManager.readSavedCars(results).cars.size)
    }

    /** Taps save on the results' toolbar and saves the search under [name]. */
    private fun save(results: SearchResultsActivity, name: String) {
        // The details screen uses the same save icon id; with no details fragment showing, the tap
        // opens the name dialog for the search.
        results.findViewById<View>(R.id.imageView_save)!!.performClick()
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.editText_searchName)!!.setText(name)
        confirm(dialog)
    }

    /** The tab's list, once the tab shows. */
    private fun savedList(main: EvdaViaActivity): RecyclerView {
        var list: RecyclerView? = null
        // Waits until exactly one SavedSearchesFragment has a view. singleOrNull gives null for
        // none or for several, and either case keeps the wait going.
        LocalHost.waitUntil { main.supportFragmentManager.fragments.filterIsInstance<SavedSearchesFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView_savedSearches)?.also { list = it } != null }
        return list!!
    }

    /** The names the Saved searches tab lists; none while it shows its empty text. */
    private fun names(main: EvdaViaActivity): List<String> {
        val list = savedList(main)
        // A hidden list means the tab shows its empty text instead, so no names are read.
        if (list.visibility != View.VISIBLE) return emptyList()
        return LocalHost.rows(list) { it.findViewById<TextView>(R.id.textView_searchName)!!.text.toString() }
    }

    /** Taps the saved search at this position on its tab and returns its results once they show; [main] is stopped behind them. */
    private fun run(main: ActivityController<EvdaViaActivity>, position: Int): SearchResultsActivity {
        val activity = main.get()
        // Tab index 2 is the Saved searches tab.
        activity.findViewById<TabLayout>(R.id.tabLayout_sections)!!.getTabAt(2)!!.select()
        // Forgets activities started earlier, so the results screen this tap starts is the one
        // followed.
        shadowOf(activity).clearNextStartedActivities()
        val list = savedList(activity)
        LocalHost.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layout_savedSearch)!!.performClick()
        val results = LocalHost.follow(activity) as SearchResultsActivity
        // Moves main to stopped, as it would be once covered by the results.
        main.pause().stop()
        // Returns only once the results list has an adapter.
        LocalHost.waitUntil { results.findViewById<RecyclerView>(R.id.recyclerView_searchResults)?.adapter != null }
        return results
    }

    /** Each result row as "header|price". */
    private fun rows(results: SearchResultsActivity) = LocalHost.rows(results.findViewById(R.id.recyclerView_searchResults)!!) { row ->
        row.findViewById<TextView>(R.id.textView_mainHeader)?.let { "${it.text}|${row.findViewById<TextView>(R.id.textView_price)!!.text}" }
    }

    /**
     * Builds the server's rows in the list's "year make model|price" form: 2012, Ford, Focus and
     * €5,450 give "2012 Ford Focus|€5,450".
     */
    private fun rows(page: JsonObject) = page["results"].asJsonArray.map { it.asJsonObject }.map {
        "${it["registration_year"].asInt} ${it["make"].asString} ${it["model"].asString}|${it["price"].asString}"
    }
}
