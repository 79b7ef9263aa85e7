package ie.evdavia.android

import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordavex.evdavia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnHomeUnderToolbarWithFourTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.top_app_toolbar)!!
        assertEquals("Home", toolbar.title)
        val navController = activity.findNavController(R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
        val home = activity.findViewById<View>(R.id.home_search)!!
        assertTrue(screenY(home) >= screenY(toolbar) + toolbar.height)

        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.menu
        assertEquals(listOf("Home", "Search", "Saved", "More"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(
            listOf(R.id.homeFragment, R.id.searchResultsFragment, R.id.saveFragment, R.id.accountFragment),
            (0 until menu.size()).map { menu.getItem(it).itemId })
    }

    private fun screenY(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
}
