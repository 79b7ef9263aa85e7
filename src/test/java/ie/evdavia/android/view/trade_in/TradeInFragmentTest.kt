/*
 * These tests drive MainActivity under Robolectric, against LocalHost, which setUp starts before
 * every test. They cover the trade-in flow: reaching it from an advert and comparing the two cars,
 * enabling submit only once all three inputs are given, refusing malformed input with a dialog,
 * and reporting an unknown registration in a toast. Expected values are read from the same
 * LocalHost endpoints the app uses, so assertions follow the served data rather than fixed text.
 * The helpers look up views in LocalHost.screen(activity) and read the NavController's current
 * destination, so activity must be assigned before any of them runs.
 */
package ie.evdavia.android.view.trade_in

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TradeInFragmentTest {

    /**
     * Reassigned when the activity is recreated, so that the helpers always query the live
     * instance rather than the destroyed one.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @Test
    fun aCarValuedFromAnAdvertIsComparedWithTheAdvert() {
        // Takes the first stock summary when sorted by ascending price. This is the car expected
        // in row 0 of the results list, and its publicReference is then used to fetch that
        // advert's details.
        val first = LocalHost.get("ci/stock?page=1&sort=PriceAsc").asJsonObject["results"].asJsonArray[0]
            .asJsonObject["items"].asJsonArray[0].asJsonObject["summary"].asJsonObject
        val fpa = LocalHost.get("ci/fpa/${first["publicReference"].asString}").asJsonObject["fpa"].asJsonObject
        val specification = fpa["specification"].asJsonObject
        val advert = "${specification["make"].asString} ${specification["model"].asString}"
        // Fetched directly with the same mileage and condition that the form later submits. The
        // form is typed as "08-ky-1234" rather than "08KY1234", so the compare screen is expected
        // to show this same valuation from the dashed lower-case input.
        val valued = LocalHost.get("ci/tradein?vrm=08KY1234&mileage=45000&mileageUnit=KM&condition=Good")
            .asJsonObject["vehicle"].asJsonObject

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.searchResultsFragment
        // A lambda, so each wait re-queries the list; the view holder at position 0 may not exist
        // yet, or may be rebound, between checks.
        val firstRow = { activity.findViewById<RecyclerView>(R.id.results_item_list)?.findViewHolderForAdapterPosition(0)?.itemView }
        // Waits for the advert's name, not just any bound row, so that the click lands on the car
        // whose details were fetched above.
        LocalHost.waitUntil { firstRow()?.findViewById<TextView>(R.id.make_model)?.text?.toString() == advert }
        firstRow()!!.performClick()
        // Checking the make/model text as well as the destination makes sure the advert's data has
        // loaded before its trade-in entry is tapped.
        LocalHost.waitUntil { destination() == R.id.fpaFragment && screen()?.findViewById<TextView>(R.id.make_model)?.text?.toString() == advert }
        view<View>(R.id.trade_in_layout).performClick()

        LocalHost.waitUntil { destination() == R.id.tradeInFragment && screen()?.findViewById<View>(R.id.reg_input) != null }
        fill("08-ky-1234", "45000", R.id.good_button)
        assertTrue(view<View>(R.id.submit_enquiry).isEnabled)
        view<View>(R.id.submit_enquiry).performClick()

        val valuedName = "${valued["make"].asString} ${valued["model"].asString}"
        // Waiting on the valued car's name, not only the destination, ensures the compare screen
        // has its data before the text assertions run.
        LocalHost.waitUntil { destination() == R.id.tradeInCompare && screen()?.findViewById<TextView>(R.id.trade_in_make_model)?.text?.toString() == valuedName }
        assertEquals(valued["derivative"].asString, text(R.id.trade_in_derivative))
        assertEquals(advert, text(R.id.trade_in_advert_make_model))
        assertEquals(specification["derivative"].asString, text(R.id.trade_in_advert_derivative))
        // The expected price is the advert's integer euroPrice passed through
        // Utils.formatEuroWithPOA, the same formatting the screen is expected to use.
        assertEquals(Utils.formatEuroWithPOA(fpa["sale"].asJsonObject["advertPricing"].asJsonObject["euroPrice"].asInt), text(R.id.trade_in_advert_price))

        view<View>(R.id.trade_in_send_button).performClick()
        LocalHost.waitUntil { destination() == R.id.tradeInEnquiry && screen()?.findViewById<View>(R.id.submit_enquiry) != null }

        // Walks the back stack from the enquiry screen: compare, then the trade-in form, then the
        // advert page. At the form the activity is recreated, and the destination must survive
        // recreation. activity is reassigned, so the remaining back press reaches the new
        // instance.
        for (back in listOf(R.id.tradeInCompare, R.id.tradeInFragment, R.id.fpaFragment)) {
            activity.onBackPressedDispatcher.onBackPressed()
            LocalHost.settle()
            assertEquals(back, destination())
            if (back == R.id.tradeInFragment) {
                activity = controller.recreate().get()
                LocalHost.settle()
                assertEquals(R.id.tradeInFragment, destination())
            }
        }
    }

    @Test
    fun submitWaitsForAllThreeAndOneConditionIsChosen() {
        openTradeIn()
        assertFalse(view<View>(R.id.submit_enquiry).isEnabled)
        view<View>(R.id.good_button).performClick()
        view<EditText>(R.id.reg_input).setText("191D12345")
        assertFalse(view<View>(R.id.submit_enquiry).isEnabled)
        view<EditText>(R.id.mileage_input).setText("45000")
        assertTrue(view<View>(R.id.submit_enquiry).isEnabled)

        // Emptying only the mileage disables submit again, even though the registration and a
        // condition are still set.
        fill("191D12345", "", R.id.poor_button)
        assertFalse(view<View>(R.id.submit_enquiry).isEnabled)

        fill("191D12345", "45000", R.id.excellent_button)
        assertTrue(view<View>(R.id.submit_enquiry).isEnabled)
        // After poor, then excellent, both the selected flag and the visible opacity overlay have
        // moved to excellent; poor's overlay is INVISIBLE, not GONE.
        assertTrue(view<View>(R.id.excellent_button).isSelected && view<View>(R.id.excellent_opacity).visibility == View.VISIBLE)
        assertFalse(view<View>(R.id.poor_button).isSelected)
        assertEquals(View.INVISIBLE, view<View>(R.id.poor_opacity).visibility)
    }

    @Test
    fun aRegistrationOrMileageTheCodeRefusesShowsItsDialog() {
        openTradeIn()
        // "AB-12" fails the registration check when submitted. After the dialog is dismissed, a
        // mileage written with a comma ("1,000") fails the mileage check.
        fill("AB-12", "45000", R.id.fair_button)
        view<View>(R.id.submit_enquiry).performClick()
        assertEquals("The vehicle registration value could not be recognised, please check and try again", dialogMessage())

        ShadowDialog.getLatestDialog().dismiss()
        fill("12 d 345", "1,000", R.id.fair_button)
        view<View>(R.id.submit_enquiry).performClick()
        assertEquals("The mileage value could not be recognised, please check and try again", dialogMessage())
        // Settling and then checking the destination shows that a refused value leaves the user on
        // the form.
        LocalHost.settle()
        assertEquals(R.id.tradeInFragment, destination())
    }

    @Test
    fun aRegistrationTheServerDoesNotKnowIsToldInAToast() {
        openTradeIn()
        // "99-D-1" passes the local checks, so the request is sent. The server's refusal is
        // expected as a toast beginning with the quoted prefix, and the destination stays on the
        // form.
        fill("99-D-1", "45000", R.id.good_button)
        view<View>(R.id.submit_enquiry).performClick()

        LocalHost.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Something went wong Error:") == true }
        assertEquals(R.id.tradeInFragment, destination())
    }

    /**
     * Navigates straight to the trade-in form with no advert behind it, then waits until the
     * registration field exists before returning.
     */
    private fun openTradeIn() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navController().navigate(R.id.tradeInFragment)
        LocalHost.waitUntil { screen()?.findViewById<View>(R.id.reg_input) != null }
    }

    /** Types the registration and mileage, then taps a condition. */
    private fun fill(reg: String, mileage: String, condition: Int) {
        view<EditText>(R.id.reg_input).setText(reg)
        view<EditText>(R.id.mileage_input).setText(mileage)
        view<View>(condition).performClick()
    }

    /**
     * Asserts that the latest dialog is still showing, and reads the text from the platform's
     * standard message view.
     */
    private fun dialogMessage(): String {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    private fun navController() = activity.findNavController(R.id.nav_host_fragment_activity_main)

    private fun destination() = navController().currentDestination?.id

    private fun screen() = LocalHost.screen(activity)

    /**
     * The non-null assertions make a missing screen or view fail the test at once with a
     * NullPointerException.
     */
    private fun <T : View> view(id: Int): T = screen()!!.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()
}
