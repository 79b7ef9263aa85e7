/*
 * Robolectric tests for the older app's splash screen: the options load and EvdaViaActivity opens
 * with its four tabs, a failed load shows a retry layout that loads again when tapped, and the
 * first start wipes stored preferences while later starts keep them. The screens reported to
 * Analytics are read from the tracker's private "hits" field through reflection.
 */
package ie.evdavia

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.analytics.Tracker
import com.google.android.material.tabs.TabLayout
import com.nordavex.evdavia.R
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @Test
    fun loadsTheOptionsThenOpensTheFourTabsUnderTheToolbar() {
        val main = LocalHost.follow(LocalHost.startSplash()) as EvdaViaActivity

        assertTrue(main.findViewById<Toolbar>(R.id.toolbar_mainBar)!!.isShown)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout_sections)!!
        assertEquals(listOf("Search", "Saved cars", "Saved searches", "Dealers"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.textView_tabTitle)!!.text.toString() })
        assertTrue((0 until tabs.tabCount).all { tabs.getTabAt(it)!!.customView!!.findViewById<ImageView>(R.id.imageView_tabThumbnail)!!.drawable != null })
        // A consent dialog is expected on top of the main screen as soon as it opens.
        val consent = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(consent.isShowing)

        // Only the first tab's screen is reported at first; selecting tab 1 adds "SavedCars" after
        // it.
        LocalHost.waitUntil { screens(main) == listOf("SearchHome") }
        tabs.getTabAt(1)!!.select()
        LocalHost.waitUntil { main.findViewById<ViewPager>(R.id.viewPager_sections)!!.currentItem == 1 }
        assertEquals(listOf("SearchHome", "SavedCars"), screens(main))
    }

    @Test
    fun aFailedLoadShowsTheRetryLayoutAndATapLoadsAgain() {
        val base = System.getProperty("evdavia.legacy.api.url")!!
        // This relies on the base URL containing "/app1.2/"; if it does not, replace returns the
        // string unchanged and the load does not fail.
        System.setProperty("evdavia.legacy.api.url", base.replace("/app1.2/", "/app0/"))
        // finally restores the working URL even if the wait times out, so the retry tap below
        // loads from the real server.
        val splash = try {
            LocalHost.startSplash().also { splash ->
                LocalHost.waitUntil { splash.findViewById<View>(R.id.layout_refresh)!!.isShown }
            }
        } finally {
            System.setProperty("evdavia.legacy.api.url", base)
        }

        val retry = splash.findViewById<View>(R.id.layout_refresh)!!
        retry.performClick()
        // The retry layout hides as soon as it is tapped, before the new load has finished.
        assertFalse(retry.isShown)
        assertTrue(LocalHost.follow(splash) is EvdaViaActivity)
    }

    @Test
    fun theFirstStartClearsWhatWasStoredAndLaterStartsKeepIt() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("EvdaViaPreferences", Context.MODE_PRIVATE)
        val comments = app.getSharedPreferences("commentsPreferences", Context.MODE_PRIVATE)
        // Values are stored in both preference files before the first start, so the test can see
        // that they get wiped.
        prefs.edit().putString("enquiry_name", "Ann").commit()
        comments.edit().putString("note", "x").commit()

        LocalHost.startSplash()
        // After the first start only is_first_use=false remains, and the comments file is empty.
        assertEquals(mapOf("is_first_use" to false), prefs.all)
        assertTrue(comments.all.isEmpty())

        prefs.edit().putString("enquiry_name", "Ann").commit()
        // Now that is_first_use is false, a second start keeps "Ann".
        LocalHost.startSplash()
        assertEquals("Ann", prefs.getString("enquiry_name", null))
    }

    /** The screen names the app has reported to Google Analytics, oldest first. */
    @Suppress("UNCHECKED_CAST")
    private fun screens(activity: EvdaViaActivity): List<String?> {
        val tracker = (activity.application as EvdaViaApplication).tracker
        // "hits" is a private field of the tracker class, read through reflection as a list of
        // parameter maps.
        val hits = Tracker::class.java.getDeclaredField("hits").apply { isAccessible = true }.get(tracker) as List<Map<String, String>>
        return hits.map { it["screenName"] }
    }
}
