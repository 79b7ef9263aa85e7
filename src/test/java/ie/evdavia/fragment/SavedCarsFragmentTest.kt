/*
 * Drives the Saved cars tab and a car's details screen end to end under Robolectric, against the
 * local server that LocalHost starts before each test. Cars are saved in one of two ways: through
 * the screens (search results, then a car's details, then the save icon), or straight through
 * SavedCarsManager with store. The tab is then read back after restart rebuilds the main activity.
 * tapSaved and openSaved select tab index 1, tap a row, follow the SearchResultsActivity that the
 * tap starts, and stop the main activity behind it, so each test brings it back with
 * main.restart().resume() before reading the tab again. Rows are compared as "header|price"
 * strings, built the same way from the server's JSON and from the list's views.
 */
package ie.evdavia.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
import ie.evdavia.model.response.detail.DetailResponse
import ie.evdavia.model.response.search.SearchResult
import ie.evdavia.util.JSONUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SavedCarsFragmentTest {

    @Before
    fun setUp() {
        // Starts the local server before each test, because the splash screen and the search steps
        // need it to answer.
        LocalHost.start()
    }

    @Test
    fun twoSavedCarsStayOnTheTabAfterARestartAndOneIsRemovedFromItsDetails() {
        val first = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity
        val results = searchResults(first)
        // Reads the server's first results page directly, so the expected rows come from the same
        // data the list shows; positions 3 and 0 below index into it.
        val page = LocalHost.legacy("search.json?page=0").asJsonObject["results"].asJsonArray.map { it.asJsonObject }
        // Saves the fourth result first and then the first one, so the tab's price order, not the
        // order of saving, decides which row comes first.
        for (position in listOf(3, 0)) {
            open(results, position)
            results.findViewById<View>(R.id.imageView_save)!!.performClick()
            assertEquals(results.getString(R.string.message_car_saved), ShadowToast.getTextOfLatestToast())
            // Leaves the details fragment, so the next pass taps the results list again.
            results.supportFragmentManager.popBackStackImmediate()
        }

        // Builds a new main activity, so the tab has to read the saved cars back from storage.
        val main = restart(first)
        // Puts the expected rows cheapest first: each price text keeps only its digits, so
        // "€5,450" sorts as 5450.
        val saved = listOf(page[3], page[0]).sortedBy { it["price"].asString.filter(Char::isDigit).toInt() }
            .map { "${it["registration_year"].asInt} ${it["make"].asString} ${it["model"].asString}|${it["price"].asString}" }
        assertEquals(saved, rows(main.get()))

        // Position 0 is the cheapest car, which is why the expected rows after its removal drop
        // their first entry.
        val details = openSaved(main, 0)
        details.removeButton().performClick()
        assertEquals(details.getString(R.string.message_car_removed), ShadowToast.getTextOfLatestToast())
        // Removing a car opened from the tab closes its details screen.
        assertTrue(details.isFinishing)
        // tapSaved left the main activity stopped, so it is restarted and resumed before the tab
        // is read again.
        main.restart().resume()
        assertEquals(saved.drop(1), rows(main.get()))
    }

    @Test
    fun aNoteIsAddedToACarSavedFirstThenViewedAndCleared() {
        val results = searchResults(LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity)
        open(results, 0)
        val label = results.findViewById<TextView>(R.id.textView_addNote)!!
        assertEquals(results.getString(R.string.label_add_note), label.text.toString())

        results.findViewById<View>(R.id.layout_addNote)!!.performClick()
        confirm(dialog(results.getString(R.string.message_save_before_adding_note)))
        // Only asserts that the remove icon shows, that is, that the car is now saved.
        results.removeButton()
        // For a car with no note yet, the note dialog starts empty.
        writeNote("", "Ask about the timing belt")
        assertEquals(results.getString(R.string.message_note_added), ShadowToast.getTextOfLatestToast())
        assertEquals(results.getString(R.string.label_view_note), label.text.toString())

        // Tapping again shows the stored note. Saving an empty text clears it, and the label goes
        // back to adding a note.
        results.findViewById<View>(R.id.layout_addNote)!!.performClick()
        writeNote("Ask about the timing belt", "")
        assertEquals(results.getString(R.string.label_add_note), label.text.toString())
    }

    @Test
    fun removingACarFromItsDetailsTellsTheDetailsItsNoteIsGone() {
        val results = searchResults(LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity)
        open(results, 1)
        results.findViewById<View>(R.id.imageView_save)!!.performClick()
        results.findViewById<View>(R.id.layout_addNote)!!.performClick()
        writeNote("", "Second owner")
        val label = results.findViewById<TextView>(R.id.textView_addNote)!!
        assertEquals(results.getString(R.string.label_view_note), label.text.toString())

        // Removing a car from a search's results keeps the details open: the label returns to
        // adding a note, the save icon comes back and the activity does not finish. The label
        // change is waited for because it need not happen within the click.
        results.removeButton().performClick()
        LocalHost.waitUntil { label.text.toString() == results.getString(R.string.label_add_note) }
        assertTrue(results.findViewById<View>(R.id.imageView_save)!!.isShown)
        assertTrue(!results.isFinishing)
    }

    @Test
    fun aSavedCarOpensFromItsStoredCopyWhenTheServerCannotBeReached() {
        val first = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity
        val results = searchResults(first)
        open(results, 2)
        results.findViewById<View>(R.id.imageView_save)!!.performClick()
        // Records the price and model shown while the server still answers, to compare with what
        // the stored copy shows offline.
        val shown = results.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG)!!.requireView()
        val price = shown.findViewById<TextView>(R.id.textView_price)!!.text.toString()
        val model = shown.findViewById<TextView>(R.id.textView_model)!!.text.toString()
        val main = restart(first)

        // Binds a free port and closes it at once, so nothing listens there and requests to it
        // fail.
        val closed = ServerSocket(0).use { it.localPort }
        // Points the legacy API URL property at that dead port, leaving the stored copy as the
        // only source for the details.
        System.setProperty("evdavia.legacy.api.url", "http://127.0.0.1:$closed/app1.2/")
        try {
            val details = openSaved(main, 0)
            assertEquals(price, details.findViewById<TextView>(R.id.textView_price)!!.text.toString())
            assertEquals(model, details.findViewById<TextView>(R.id.textView_model)!!.text.toString())
            // Asserts that the remove icon shows offline too.
            details.removeButton()
        } finally {
            // Restored in finally, so later tests reach the local server even when an assertion
            // above fails.
            System.setProperty("evdavia.legacy.api.url", LocalHost.server.legacyBaseUrl())
        }
    }

    @Test
    fun aSavedCarWhoseAdIsGoneIsOfferedForRemoval() {
        // The tab's row is built from this preview alone, as "2012 Ford Focus|€5,450".
        val gone = "{\"ad_id\":1007,\"registration_year\":2012,\"make\":\"Ford\",\"model\":\"Focus\",\"price\":\"€5,450\"}" // AD1007 has expired in the data
        store(gone)
        val main = restart(LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity)
        assertEquals(listOf("2012 Ford Focus|€5,450"), rows(main.get()))

        // Uses tapSaved without waiting for a resumed details fragment; the removal dialog is what
        // gets waited for instead.
        val details = tapSaved(main, 0)
        confirm(dialog(details.getString(R.string.message_saved_car_removed)))
        // Confirming the dialog removes the car and closes the screen. After main restarts, the
        // tab is empty and shows its empty text.
        assertTrue(details.isFinishing)
        main.restart().resume()
        assertEquals(emptyList<String>(), rows(main.get()))
        assertTrue((savedList(main.get()).parent as View).findViewById<View>(R.id.textView_emptySearchList)!!.isShown)
    }

    @Test
    fun aSavedFileCutShortIsNotWrittenOverBySavingAnotherCar() {
        val app = RuntimeEnvironment.getApplication()
        val kept = "{\"ad_id\":1007,\"registration_year\":2012,\"make\":\"Ford\",\"model\":\"Focus\",\"price\":\"€5,450\"}"
        store(kept)
        val file = app.getFileStreamPath("SavedCars")
        // Keeps only the first half of the file's bytes (300 bytes become 150), so it no longer
        // holds a complete saved list.
        val cutShort = file.readBytes().let { it.copyOf(it.size / 2) }
        file.writeBytes(cutShort)

        val results = searchResults(LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity)
        open(results, 0)
        results.findViewById<View>(R.id.imageView_save)!!.performClick()
        // Saving another car fails with the generic error, and the file still holds exactly the
        // cut-short bytes.
        assertEquals(results.getString(R.string.message_generic_error), ShadowToast.getTextOfLatestToast())
        assertArrayEquals(cutShort, file.readBytes())
    }

    /** Saves the car that [json] describes, as its details and its preview, the way the app stores it. */
    private fun store(json: String) {
        // Parses the same JSON into both the details and the search-result preview, so the tab's
        // row and the details come from one set of fields.
        SavedCarsManager.addCar(RuntimeEnvironment.getApplication(), JSONUtils.convertToObject(json, DetailResponse::class.java), JSONUtils.convertToObject(json, SearchResult::class.java))
    }

    /** The details of a saved car, opened from the Saved cars tab, once they show. */
    private fun openSaved(main: ActivityController<EvdaViaActivity>, position: Int): SearchResultsActivity =
        tapSaved(main, position).also { details ->
            LocalHost.waitUntil { details.supportFragmentManager.findFragmentByTag(CarDetailsFragment.TAG)?.isResumed == true }
        }

    /** Taps the saved car at this position on the Saved cars tab; [main] is stopped behind the screen it opens. */
    private fun tapSaved(main: ActivityController<EvdaViaActivity>, position: Int): SearchResultsActivity {
        val activity = main.get()
        // Tab index 1 is the Saved cars tab.
        activity.findViewById<TabLayout>(R.id.tabLayout_sections)!!.getTabAt(1)!!.select()
        // Forgets activities started earlier, so the one this tap starts is the one followed
        // below.
        shadowOf(activity).clearNextStartedActivities()
        val list = savedList(activity)
        // The row may not be laid out yet, so its holder is waited for before the tap.
        LocalHost.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layout_resultContainer)!!.performClick()
        val details = LocalHost.follow(activity) as SearchResultsActivity
        // Moves main through pause and stop, as it would be once covered; callers bring it back
        // with main.restart().resume().
        main.pause().stop()
        return details
    }

    /** In the note dialog that shows [shown], writes [note] and saves it. */
    private fun writeNote(shown: String, note: String) {
        // With no message given, dialog() finds the input dialog with the search-name field, which
        // also serves for notes.
        val dialog = dialog()
        val text = dialog.findViewById<EditText>(R.id.editText_searchName)!!
        // Checks the note already stored before replacing it.
        assertEquals(shown, text.text.toString())
        text.setText(note)
        confirm(dialog)
    }

    /**
     * Fails unless the remove icon shows, so calling it on its own checks that the car is saved.
     */
    private fun SearchResultsActivity.removeButton(): View = findViewById<View>(R.id.imageView_remove)!!.also { assertTrue(it.isShown) }

    /** The tab's list, once the tab shows. */
    private fun savedList(main: EvdaViaActivity): RecyclerView {
        var list: RecyclerView? = null
        // Waits until exactly one SavedCarsFragment has a view. singleOrNull gives null for none
        // or for several, and either case keeps the wait going.
        LocalHost.waitUntil { main.supportFragmentManager.fragments.filterIsInstance<SavedCarsFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView_searchResults)?.also { list = it } != null }
        return list!!
    }

    /** The Saved cars tab's rows as "header|price"; none while it shows its empty text. */
    private fun rows(main: EvdaViaActivity): List<String> {
        val list = savedList(main)
        // A hidden list means the tab shows its empty text instead, so no rows are read.
        if (list.visibility != View.VISIBLE) return emptyList()
        // Each row becomes "header|price", the same form in which the tests build their expected
        // rows.
        return LocalHost.rows(list) { "${it.findViewById<TextView>(R.id.textView_mainHeader)!!.text}|${it.findViewById<TextView>(R.id.textView_price)!!.text}" }
    }
}
