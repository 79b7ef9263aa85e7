/*
 * Robolectric tests of the account screen. Each test builds MainActivity against a local server
 * and switches to the account tab through the bottom navigation. It then drives the views by
 * clicks or by timed touches. One test checks the external links, the long press that reveals
 * developer options and the switch that moves the service base URL. The other checks that a short
 * press opens the preferences dialog only once the consent SDK is ready.
 */
package com.nordavex.evdavia.view.account

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.RetrofitInstance
import com.nordavex.evdavia.util.Utils
import ie.evdavia.android.MainActivity
import ie.evdavia.host.LocalHost
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Started before the activity is built, so the server is already up during the activity's
        // setup.
        LocalHost.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        LocalHost.waitUntil { activity.findViewById<View>(R.id.home_search) != null }
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.accountFragment
        // Both the destination and the item's title must be in place before a test touches the
        // screen.
        LocalHost.waitUntil { destination() == R.id.accountFragment && title(R.id.preferences) == "Preferences" }
    }

    @After
    fun tearDown() {
        // Runs after every test, so developer options left on by one test do not reach the next.
        RetrofitInstance.developerOptions(false)
    }

    @Test
    fun linksOpenTheirPagesAndHoldingPreferencesSwitchesTheServer() {
        mapOf(
            R.id.place_ad to "https://my.autolistings.example/order/create",
            R.id.contact_us to "https://www.autolistings.example/contact",
            R.id.privacy_policy to "https://www.autolistings.example/privacy",
            R.id.terms_and_conditions to "https://www.autolistings.example/terms",
        ).forEach { (item, url) ->
            activity.findViewById<View>(item)!!.performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only the intent
            // its own click started.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(url, started.data.toString())
        }

        val options = activity.findViewById<View>(R.id.developer_options)!!
        assertFalse(options.isShown)
        // Holds whichever dialog was latest before the long press; it must still be the latest one
        // afterwards.
        val notice = ShadowDialog.getLatestDialog()
        press(R.id.preferences, holdMs = 5000)
        assertTrue(options.isShown)
        assertSame("a long press opens no preferences", notice, ShadowDialog.getLatestDialog())
        assertEquals(LocalHost.server.baseUrl(), serviceBaseUrl())

        activity.findViewById<Switch>(R.id.qa_switch)!!.performClick()
        assertEquals(Utils.CAR_X_QA_URL, serviceBaseUrl())

        activity.findViewById<Switch>(R.id.qa_switch)!!.performClick()
        assertEquals(LocalHost.server.baseUrl(), serviceBaseUrl())
    }

    @Test
    fun preferencesOpenOnlyOnceTheConsentSdkIsReady() {
        val didomi = Didomi.getInstance()
        // Sets the SDK's private isReady flag to false by reflection, so the next press finds the
        // SDK not ready.
        Didomi::class.java.getDeclaredField("isReady").apply { isAccessible = true }.setBoolean(didomi, false)
        val before = ShadowDialog.getLatestDialog()
        press(R.id.preferences, holdMs = 100)
        assertSame(before, ShadowDialog.getLatestDialog())

        // After initialize, the same short press must open a new dialog that is showing, and must
        // leave developer options hidden.
        didomi.initialize(activity.application, DidomiInitializeParameters(apiKey = "YOUR_DIDOMI_API_KEY"))
        press(R.id.preferences, holdMs = 100)
        val preferences: Dialog = ShadowDialog.getLatestDialog()
        assertNotSame(before, preferences)
        assertTrue(preferences.isShowing)
        assertFalse(activity.findViewById<View>(R.id.developer_options)!!.isShown)
    }

    private fun destination() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id

    private fun title(item: Int) =
        activity.findViewById<View>(item)?.findViewById<TextView>(R.id.item_title)?.text?.toString()

    /** Touches [item] down, lets Robolectric's clock run [holdMs], then lifts. */
    private fun press(item: Int, holdMs: Long) {
        val card = activity.findViewById<View>(item)!!
        val down = SystemClock.uptimeMillis()
        // The down time and the event time are equal, which marks the start of a gesture.
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Advancing the main looper's clock runs any delayed callbacks due within the hold, such
        // as a long-press check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        // The up event reuses the down time, so the view treats it as the end of the same gesture.
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Runs whatever the up event posted, such as the click that a view posts on release.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun serviceBaseUrl() =
        RetrofitInstance.home.popularGetCall().request().url().toString().removeSuffix("popular-search")
}
