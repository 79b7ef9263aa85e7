/*
 * Exercises the Search tab's form under Robolectric against the local server: its pickers, price
 * fields and advanced options, and its Clear all and Show cars buttons. setUp opens the app
 * through the splash screen and waits for the make and minimum-year pickers to load before any
 * test taps them. pick and choices work through each picker's dialog list, and showCars follows
 * the results screen it starts until its list has an adapter. Expected values come from the
 * server's JSON through LocalHost.legacy, with option ids looked up in options.json. They are
 * compared with the views as strings built the same way, such as "header|price|county" rows and "N
 * cars found".
 */
package ie.evdavia.fragment

import android.app.Dialog
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.nordavex.evdavia.R
import ie.evdavia.EvdaViaActivity
import ie.evdavia.SearchResultsActivity
import ie.evdavia.host.LocalHost
import ie.evdavia.widget.SearchOptionTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    /**
     * Set in setUp before every test; all the helpers read the form from it.
     */
    private lateinit var main: EvdaViaActivity

    @Before
    fun setUp() {
        LocalHost.start()
        main = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity
        // Both pickers must show their default option before a test taps them.
        LocalHost.waitUntil { picker(R.id.textView_make).hasDefaultOption() && picker(R.id.textView_minYear).hasDefaultOption() }
    }

    @Test
    fun showCarsListsTheServersFirstPageThenRefineAndScrollForTheNext() {
        pick(R.id.textView_make, "Toyota")
        main.findViewById<EditText>(R.id.editText_maxPrice)!!.setText("30000")
        pick(R.id.textView_county, "Dublin")
        // Each pick waits until its dialog has closed and no loading dialog shows.
        pick(R.id.textView_sortBy, "Price: Highest First")
        var results = showCars()

        // The query the form is expected to send: the maximum price, the ids of Toyota and Dublin,
        // page 0 and the orderby value for the chosen sort.
        val first = LocalHost.legacy("search.json?max_price=30000&make_id=${id("make", "Toyota")}&location_id=${id("location", "Dublin")}&page=0&orderby=-8").asJsonObject
        assertEquals(total(first), results.findViewById<TextView>(R.id.textView_totalResults)!!.text.toString())
        assertEquals(rows(first), rows(results))

        // Refine closes the results and returns to the form, which keeps its other fields; that is
        // why the later queries still carry max_price and orderby.
        results.findViewById<View>(R.id.textView_refine)!!.performClick()
        assertTrue(results.isFinishing)
        pick(R.id.textView_make, "All")
        pick(R.id.textView_county, "All")
        results = showCars()
        val all = LocalHost.legacy("search.json?max_price=30000&page=0&orderby=-8").asJsonObject
        // Before any scrolling, the list holds only the first page of 20 rows.
        assertEquals(20, rows(results).size)

        // Scrolling past the end loads page 1, appended after page 0.
        results.findViewById<RecyclerView>(R.id.recyclerView_searchResults)!!.scrollBy(0, 100_000)
        LocalHost.waitUntil { rows(results).size > 20 }
        val next = LocalHost.legacy("search.json?max_price=30000&page=1&orderby=-8").asJsonObject
        assertEquals(rows(all) + rows(next), rows(results))
        // The total equals the rows of two pages, so this search ends after page 1.
        assertEquals(all["total"].asInt, rows(results).size)
    }

    @Test
    fun aModelOffersItsOwnYearsNewestFirst() {
        pick(R.id.textView_make, "Toyota")
        // With only a make chosen, the year picker offers "All" followed by the full year list in
        // the server's order.
        val allYears = listOf("All") + LocalHost.legacy("year-options.json").asJsonArray.map { it.asString }
        assertEquals(allYears, choices(R.id.textView_minYear))

        pick(R.id.textView_model, "Corolla")
        val toyota = LocalHost.legacy("options.json").asJsonObject["model_options"].asJsonArray.map { it.asJsonObject }
            .first { it["make_id"].asInt == id("make", "Toyota") }
        val corolla = toyota["models"].asJsonArray.map { it.asJsonObject }.first { it["model"].asString == "Corolla" }["model_id"].asInt
        val years = LocalHost.legacy("year-options.json?model_id=$corolla").asJsonArray.map { it.asString }
        // A model's years come from year-options.json for its model_id and show reversed, newest
        // first, in both year pickers.
        assertEquals(listOf("All") + years.reversed(), choices(R.id.textView_minYear))
        assertEquals(listOf("All") + years.reversed(), choices(R.id.textView_maxYear))

        pick(R.id.textView_model, "All")
        // Back on All, the model picker lists every Toyota model, and the years return to the full
        // list.
        assertEquals(listOf("All") + toyota["models"].asJsonArray.map { it.asJsonObject["model"].asString }, choices(R.id.textView_model))
        assertEquals(allYears, choices(R.id.textView_minYear))
    }

    @Test
    fun clearAllEmptiesTheFormSoEveryCarIsFound() {
        val minPrice = main.findViewById<EditText>(R.id.editText_minPrice)!!
        minPrice.setText("5000")
        pick(R.id.textView_make, "Toyota")
        pick(R.id.textView_model, "Corolla")
        pick(R.id.textView_county, "Dublin")

        // Clear all may bring up a progress dialog, so the wait ends once none shows.
        main.findViewById<View>(R.id.button_clearAll)!!.performClick()
        LocalHost.waitUntil { !loading() }
        assertEquals("", minPrice.text.toString())
        // An emptied picker shows its dialog's title text.
        assertEquals(main.getString(R.string.search_option_make_dialog_title), picker(R.id.textView_make).text.toString())
        assertEquals(main.getString(R.string.search_option_county_dialog_title), picker(R.id.textView_county).text.toString())
        // With no make chosen, the model picker offers only All.
        assertEquals(listOf("All"), choices(R.id.textView_model))

        val all = LocalHost.legacy("search.json?page=0").asJsonObject
        val results = showCars()
        assertEquals(total(all), results.findViewById<TextView>(R.id.textView_totalResults)!!.text.toString())
        assertEquals(rows(all), rows(results))
    }

    @Test
    fun advancedFieldsAreSentOnlyWhileShown() {
        val advanced = main.findViewById<TextView>(R.id.textView_advancedOptions)!!
        advanced.performClick()
        // Fuel type is set while the advanced options show, and then they are hidden again.
        pick(R.id.textView_fuelType, "Electric")
        advanced.performClick()
        assertEquals(main.getString(R.string.label_show_advanced_options), advanced.text.toString())
        // While hidden, the fuel type is left out, so the total equals that of the unfiltered
        // search.
        assertEquals(total(LocalHost.legacy("search.json?page=0").asJsonObject),
            showCars().findViewById<TextView>(R.id.textView_totalResults)!!.text.toString())

        // Shown again, the kept Electric choice is sent with the search.
        advanced.performClick()
        assertEquals(total(LocalHost.legacy("search.json?fuel_type_id=${id("fuel_type", "Electric")}&page=0").asJsonObject),
            showCars().findViewById<TextView>(R.id.textView_totalResults)!!.text.toString())
    }

    private fun picker(id: Int) = main.findViewById<SearchOptionTextView>(id)!!

    /** Taps the picker and, in the dialog it opens, the option with this label. */
    private fun pick(id: Int, label: String) {
        val list = open(id)
        val adapter = list.adapter!!
        val position = options(list).indexOf(label)
        // Creates and binds a holder for the position directly, so an option can be tapped without
        // scrolling the dialog's list to it.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
        // Done once the picker's dialog has closed and no progress dialog shows.
        LocalHost.waitUntil { !ShadowDialog.getLatestDialog().isShowing && !loading() }
    }

    /** Taps the picker and returns the list of options its dialog shows. */
    private fun open(id: Int): RecyclerView {
        picker(id).performClick()
        // Assigned inside the wait and read only after it returns.
        lateinit var list: RecyclerView
        LocalHost.waitUntil {
            // Only a dialog still showing counts, so an earlier one that has closed is passed
            // over.
            ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.findViewById<RecyclerView>(R.id.recyclerView_searchOptions)?.also { list = it } != null
        }
        return list
    }

    /** Whether a progress dialog shows, as while the form waits for an answer. */
    private fun loading() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.progressWheel) != null }

    /** The options the picker's dialog offers; the dialog is closed again. */
    private fun choices(id: Int) = options(open(id)).also { ShadowDialog.getLatestDialog().dismiss() }

    /**
     * Returns each option's label text in list order.
     */
    private fun options(list: RecyclerView) = LocalHost.rows(list) { it.findViewById<TextView>(R.id.textView_searchOption)!!.text.toString() }

    /** Taps "show cars" and returns the results screen it opens, once it lists them. */
    private fun showCars(): SearchResultsActivity {
        shadowOf(main).clearNextStartedActivities() // such as the results screen's location permission request
        main.findViewById<View>(R.id.button_showCars)!!.performClick()
        val results = LocalHost.follow(main) as SearchResultsActivity
        // Returns once the results list has an adapter, which the tests treat as the results being
        // loaded.
        LocalHost.waitUntil { results.findViewById<RecyclerView>(R.id.recyclerView_searchResults)?.adapter != null }
        return results
    }

    /** options.json's number for the choice with this label, e.g. id("make", "Toyota"). */
    private fun id(kind: String, label: String): Int =
        LocalHost.legacy("options.json").asJsonObject["${kind}_options"].asJsonArray.map { it.asJsonObject }
            .first { it[kind].asString == label }["${kind}_id"].asInt

    /** Each result row as "header|price|county". */
    private fun rows(results: SearchResultsActivity) = LocalHost.rows(results.findViewById(R.id.recyclerView_searchResults)!!) { row ->
        row.findViewById<TextView>(R.id.textView_mainHeader)?.let {
            "${it.text}|${row.findViewById<TextView>(R.id.textView_price)!!.text}|${row.findViewById<TextView>(R.id.textView_county)!!.text}"
        }
    }

    /**
     * A total of 57 gives "57 cars found", the text that textView_totalResults is compared
     * against.
     */
    private fun total(page: JsonObject) = "${page["total"].asInt} cars found"

    /**
     * Server rows as "year make model|price|location", matching the list's "header|price|county"
     * rows.
     */
    private fun rows(page: JsonObject) = page["results"].asJsonArray.map { it.asJsonObject }.map {
        "${it["registration_year"].asInt} ${it["make"].asString} ${it["model"].asString}|${it["price"].asString}|${it["location"].asString}"
    }
}
