/*
 * Robolectric tests for the newer app's dealer profile page. open() reaches a dealer as a user
 * would and returns that dealer's JSON from the server; the tests then compare the page with it
 * and check stock paging, the contact buttons and the event each one posts, the call popup, saving
 * with the heart, and hidden map actions. activity is assigned only by open(), so each test calls
 * open() before using any helper that reads it. setUp empties saved_advert_table so that
 * saved-advert counts start from zero.
 */
package ie.evdavia.android.view.dealer

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.NestedScrollView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.MainActivity
import ie.evdavia.android.data.roomdata.SavedAdvertDatabase
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DealerProfileFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
        // Clearing the saved adverts first lets theHeartSavesAStockAdvert expect exactly one row.
        SavedAdvertDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
            .execSQL("DELETE FROM saved_advert_table")
    }

    @Test
    fun showsTheDealerItsHoursAndItsStock() {
        val dealer = open("Lee Valley Autos")
        val address = dealer["address"].asJsonObject
        // The address line joins the street and the county with ", ".
        assertEquals("${address["address"].asString}, ${address["county"].asString}", text(R.id.dealer_address))
        assertEquals(dealer["marketing"].asJsonObject["welcomeText"].asString, text(R.id.additional_info_desc))
        // At first only page 1 of the dealer's stock is listed.
        assertEquals(stock(dealer, 1).map { row(it) }, stockRows())

        val hours = activity.findViewById<View>(R.id.openHoursList)!!
        // The hours list stays GONE until opening_hours is tapped; a second tap hides it again.
        assertEquals(View.GONE, hours.visibility)
        activity.findViewById<View>(R.id.opening_hours)!!.performClick()
        LocalHost.settle(100)
        val open = dealer["openHours"].asJsonObject["open"].asJsonObject
        val days = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
        // Each row is "Day|hours", taken from openHours.open under the lowercased day name, Monday
        // to Sunday.
        assertEquals(days.map { "$it|${open[it.lowercase()].asString}" },
            LocalHost.rows(hours as RecyclerView) { "${it.text(R.id.item_title)}|${it.text(R.id.item_description)}" })
        activity.findViewById<View>(R.id.opening_hours)!!.performClick()
        assertEquals(View.GONE, hours.visibility)
    }

    @Test
    fun scrollingTheStockAddsTheLastPageAndStops() {
        val dealer = open("Lee Valley Autos")
        val all = stock(dealer, 1) + stock(dealer, 2)
        // Page 1 alone must be shorter than both pages together, or the paging check below would
        // prove nothing.
        assertTrue(stockRows().size < all.size)

        val nested = activity.findViewById<NestedScrollView>(R.id.nested)!!
        // Each poll scrolls to the top and then to the bottom, so the page sees the end of the
        // list again until both pages are shown.
        LocalHost.waitUntil {
            nested.scrollTo(0, 0)
            nested.scrollTo(0, 100_000)
            stockRows().size == all.size
        }
        // After the merge, the rows are in euro price order, lowest first.
        assertEquals(all.sortedBy { it["priceDetail"].asJsonObject["euroPrice"].asInt }.map { row(it) }, stockRows())

        // After the last page, another scroll to the bottom must send no further stock request for
        // this dealer.
        val asked = stockRequests()
        nested.scrollTo(0, 0)
        nested.scrollTo(0, 100_000)
        LocalHost.settle()
        assertEquals(asked, stockRequests())
    }

    @Test
    fun callWebsiteMapDirectionsAndWhatsAppSendTheirEvents() {
        val dealer = open("Liffey Valley Motors")
        val id = dealer["id"].asString
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_on_map)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.email_button)!!.visibility)

        // The tap helper requires that each button posts exactly one event with the name given and
        // this dealer's id.
        tap(R.id.phone_dealer, "clickToCall", id)
        assertEquals(Uri.parse("tel:${dealer["telephoneOne"].asString}"), started()!!.data)
        tap(R.id.dealer_website, "dealerWebsite", id)
        assertEquals(Uri.parse(dealer["website"].asString), started()!!.data)
        tap(R.id.view_on_map, "viewMap", id)
        val map = started()!!
        // The map intent goes to the Google Maps package; its geo URI, up to any '?', carries the
        // dealer's latitude and longitude.
        assertEquals("com.google.android.apps.maps", map.`package`)
        val location = dealer["location"].asJsonObject
        assertEquals("geo:${location["latitude"].asDouble},${location["longitude"].asDouble}", map.data.toString().substringBefore('?'))
        tap(R.id.get_directions, "getDirections", id)
        // Directions reuse the same URI as the map.
        assertEquals(map.data, started()!!.data)
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Open")
        // An activity that handles https VIEW intents is registered under the com.whatsapp package
        // before the button is tapped.
        shadowOf(activity.packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        tap(R.id.whatsapp_button, "clickToWhatsApp", id)
        assertEquals("https://wa.me/${dealer["whatsappNumber"].asString}", started()!!.dataString)
        // The number is digits only, so the wa.me link has no "+" or spaces in it.
        assertTrue(dealer["whatsappNumber"].asString.matches(Regex("[0-9]+")))
    }

    @Test
    fun withWhatsAppEveryContactButtonHasItsPlaceAndATouchOnEmailOpensTheForm() {
        open("Corrib Car Sales")
        val buttons = listOf(R.id.call_button, R.id.email_button, R.id.whatsapp_button).map { activity.findViewById<View>(it)!! }
        // Each button's place is turned into a Rect in window coordinates, using its width and
        // height.
        val places = buttons.map { button -> IntArray(2).also { button.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + button.width, it[1] + button.height) } }
        assertTrue(places.toString(), places.all { it.width() > 0 && it.height() > 0 })
        // No two of the three buttons may overlap.
        assertTrue(places.toString(), places.indices.all { i -> places.indices.all { j -> i == j || !android.graphics.Rect.intersects(places[i], places[j]) } })

        val email = places[1]
        // A real down/up touch at the email button's centre is sent through the decor view, so the
        // button is found by hit-testing rather than by performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, email.exactCenterX(), email.exactCenterY(), 0))
        }
        LocalHost.waitUntil { destination() == R.id.emailDealerFragment }
    }

    @Test
    fun theCallPopupReportsOnlyTheOptionChosen() {
        val dealer = open("Corrib Car Sales")
        val one = dealer["telephoneOne"].asString
        val two = dealer["telephoneTwo"].asString
        val smsApp = ComponentName("sms.app", "sms.app.Sms")
        // An activity that handles smsto SENDTO intents is registered so the SMS option has
        // somewhere to go.
        shadowOf(activity.packageManager).addActivityIfNotPresent(smsApp)
        shadowOf(activity.packageManager).addIntentFilterForActivity(smsApp, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("smsto")
        })
        val before = LocalHost.server.events().size

        activity.findViewById<View>(R.id.call_button)!!.performClick()
        LocalHost.settle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as LinearLayout
        val options = (0 until popup.childCount).map { popup.getChildAt(it) as TextView }
        assertEquals(listOf("Call $one", "SMS $two", "Call $two"), options.map { it.text.toString() })
        // Opening the popup itself posts no event; only the option chosen does.
        assertEquals(before, LocalHost.server.events().size)

        tap(options[1], "text", dealer["id"].asString)
        assertEquals(Intent.ACTION_SENDTO, started()!!.action)
        // Choosing an option closes the popup.
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
        tap(options[2], "clickToCall", dealer["id"].asString)
        assertEquals(Uri.parse("tel:$two"), started()!!.data)
    }

    @Test
    fun theHeartSavesAStockAdvert() {
        val dealer = open("Kingdom Cars")
        // The list is sorted by price, lowest first, so the cheapest page-1 car is at adapter
        // position 0.
        val first = stock(dealer, 1).minBy { it["priceDetail"].asJsonObject["euroPrice"].asInt }
        val reference = first["publicReference"].asString
        val list = activity.findViewById<RecyclerView>(R.id.results_item_list)!!

        // The holder is looked up again on each call, because the row can be rebound between taps.
        val heart = { list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<AppCompatCheckBox>(R.id.save_button)!! }
        heart().performClick()
        LocalHost.waitUntil { savedAdverts() == listOf("$reference|${first["sale"].asJsonObject["advertTitle"].asString}") }
        LocalHost.waitUntil { LocalHost.server.events().any { it["name"] == "saveAdvert" && it["publicReference"] == reference } }

        heart().performClick()
        // The second tap also posts a saveAdvert event, making two in all, yet the table keeps a
        // single row for the reference.
        LocalHost.waitUntil { LocalHost.server.events().count { it["name"] == "saveAdvert" && it["publicReference"] == reference } == 2 }
        // Waiting 500 ms gives any late database write time to land before the rows are counted.
        LocalHost.settle(500)
        assertEquals(1, savedAdverts().size)
    }

    @Test
    fun aDealerWithoutALocationHidesTheMapActions() {
        val dealer = open("Boyle Road Cars")
        // This dealer's longitude is JSON null in the server data.
        assertTrue(dealer["location"].asJsonObject["longitude"].isJsonNull)
        for (view in listOf(R.id.get_directions, R.id.divider_one, R.id.view_on_map)) {
            assertEquals(View.GONE, activity.findViewById<View>(view)!!.visibility)
        }
    }

    /** Opens the dealer named [name] the way a user does: Search, Dealers tab, name, results, tap. */
    private fun open(name: String): JsonObject {
        // Each call builds a fresh MainActivity and stores it in the activity field.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LocalHost.waitUntil { activity.findViewById<Button>(R.id.more_filters) != null }
        activity.findViewById<Button>(R.id.more_filters)!!.performClick()
        LocalHost.waitUntil { destination() == R.id.searchFragment }
        activity.findViewById<TabLayout>(R.id.filter_tab_layout)!!.getTabAt(1)!!.select()
        LocalHost.waitUntil { activity.findViewById<EditText>(R.id.keyword_item_title)?.isShown == true }
        val box = activity.findViewById<EditText>(R.id.keyword_item_title)!!
        box.setText(name)
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val form = activity.findViewById<View>(R.id.fragment_search_dealer_filter)!!
        // The button shows "Search 1 Dealer" once the typed name narrows the dealers to exactly
        // one.
        LocalHost.waitUntil { form.text(R.id.search_button) == "Search 1 Dealer" }
        form.findViewById<View>(R.id.search_button)!!.performClick()
        // A row counts only if its name matches, so rows left over from an earlier list are never
        // tapped.
        val row = { results()?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<TextView>(R.id.dealer_name)?.text == name } }
        LocalHost.waitUntil { destination() == R.id.dealerResultsFragment && row() != null }
        row()!!.performClick()

        // The dealer expected is the server's first result for the same name query.
        val dealer = LocalHost.get("ci/dealer?page=1&name=${Uri.encode(name)}").asJsonObject["results"].asJsonArray[0].asJsonObject
        val total = LocalHost.get("ci/stock?page=1&sort=PriceAsc&dealerId=${dealer["id"].asString}").asJsonObject["totalResults"].asInt
        LocalHost.waitUntil {
            // The profile is ready when the destination, the bar title, the dealer's name and the
            // count all match, e.g. a total of 12 reads "12 cars found".
            destination() == R.id.dealerFPAFragment && activity.supportActionBar?.title == name &&
                activity.findViewById<TextView>(R.id.dealer_name)?.text == name &&
                activity.findViewById<TextView>(R.id.cars_found)?.text == "$total cars found"
        }
        LocalHost.settle()
        return dealer
    }

    private fun results() = activity.findViewById<RecyclerView>(R.id.results_item_list)

    /**
     * A page's cars are the "summary" objects in results[0].items.
     */
    private fun stock(dealer: JsonObject, page: Int) =
        LocalHost.get("ci/stock?page=$page&sort=PriceAsc&dealerId=${dealer["id"].asString}").asJsonObject["results"].asJsonArray[0]
            .asJsonObject["items"].asJsonArray.map { it.asJsonObject["summary"].asJsonObject }

    private fun row(summary: JsonObject): String {
        val mmv = summary["searchDetailSummary"].asJsonObject["mmv"].asJsonObject
        // The price goes through the app's own Utils.formatEuroWithPOA, so the expected text uses
        // the same euro format as the page.
        return "${mmv["cleanMake"].asString} ${mmv["cleanModel"].asString}|${Utils.formatEuroWithPOA(summary["priceDetail"].asJsonObject["euroPrice"].asInt)}"
    }

    private fun stockRows() = LocalHost.rows(results()!!) { "${it.text(R.id.make_model)}|${it.text(R.id.price)}" }

    /**
     * Only stock requests that carry a dealerId count.
     */
    private fun stockRequests() = LocalHost.server.requests().filter { it.startsWith("GET /rest/1.0/ci/stock?") && "dealerId=" in it }

    /** Taps [view] and waits for the one event it sends to the server, named [event], for the dealer [id]. */
    private fun tap(view: View, event: String, id: String) {
        val before = LocalHost.server.events().size
        view.performClick()
        LocalHost.waitUntil { LocalHost.server.events().size > before }
        LocalHost.settle(100)
        // Exactly one event may follow the tap, with journey "DealerProfile", this dealer's id and
        // no publicReference.
        assertEquals(listOf(mapOf("name" to event, "publicReference" to null, "dealerId" to id, "journey" to "DealerProfile")),
            LocalHost.server.events().drop(before))
    }

    private fun tap(view: Int, event: String, id: String) = tap(activity.findViewById<View>(view)!!, event, id)

    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    private fun savedAdverts(): List<String> =
        SavedAdvertDatabase.getDatabase(activity).openHelper.readableDatabase
            .query("SELECT advertId || '|' || advertTitle FROM saved_advert_table")
            .use { cursor -> List(cursor.count) { cursor.moveToPosition(it); cursor.getString(0) } }

    private fun destination() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
}
