package ie.evdavia.android.view.trade_in

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.nordavex.evdavia.R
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

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @Test
    fun submitWaitsForAllThreeAndOneConditionIsChosen() {
        openTradeIn()
        assertFalse(view<View>(R.id.submit_enquiry).isEnabled)
        fill("191D12345", "", R.id.poor_button)
        assertFalse(view<View>(R.id.submit_enquiry).isEnabled)

        fill("191D12345", "45000", R.id.excellent_button)
        assertTrue(view<View>(R.id.submit_enquiry).isEnabled)
        assertTrue(view<View>(R.id.excellent_button).isSelected && view<View>(R.id.excellent_opacity).visibility == View.VISIBLE)
        assertFalse(view<View>(R.id.poor_button).isSelected)
        assertEquals(View.INVISIBLE, view<View>(R.id.poor_opacity).visibility)
    }

    @Test
    fun aRegistrationOrMileageTheCodeRefusesShowsItsDialog() {
        openTradeIn()
        fill("AB-12", "45000", R.id.fair_button)
        view<View>(R.id.submit_enquiry).performClick()
        assertEquals("The vehicle registration value could not be recognised, please check and try again", dialogMessage())

        ShadowDialog.getLatestDialog().dismiss()
        fill("12 d 345", "1,000", R.id.fair_button)
        view<View>(R.id.submit_enquiry).performClick()
        assertEquals("The mileage value could not be recognised, please check and try again", dialogMessage())
        LocalHost.settle()
        assertEquals(R.id.tradeInFragment, destination())
    }

    @Test
    fun aRegistrationTheServerDoesNotKnowIsToldInAToast() {
        openTradeIn()
        fill("99-D-1", "45000", R.id.good_button)
        view<View>(R.id.submit_enquiry).performClick()

        LocalHost.waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Something went wong Error:") == true }
        assertEquals(R.id.tradeInFragment, destination())
    }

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

    private fun dialogMessage(): String {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    private fun navController() = activity.findNavController(R.id.nav_host_fragment_activity_main)

    private fun destination() = navController().currentDestination?.id

    private fun screen(): View? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.view

    private fun <T : View> view(id: Int): T = screen()!!.findViewById<T>(id)!!
}
