/*
 * Robolectric tests for the newer MainActivity. They check that navigation starts on the home
 * destination below a "Home" toolbar, that the bottom navigation has four items mapped to their
 * destinations, and that home shows the stock total and popular searches. The expected values come
 * from the same LocalHost server through LocalHost.get. The count and the carousel fill after
 * their requests return, so both are polled with waitUntil.
 */
package ie.evdavia.android

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.nordavex.evdavia.R
import ie.evdavia.host.LocalHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        LocalHost.start()
    }

    @Test
    fun startsOnHomeUnderToolbarWithFourTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.top_app_toolbar)!!
        assertEquals("Home", toolbar.title)
        val navController = activity.findNavController(R.id.nav_host_fragment_activity_main)
        assertEquals(R.id.homeFragment, navController.currentDestination!!.id)
        val home = activity.findViewById<View>(R.id.home_search)!!
        // Comparing screen Y positions checks that the home content starts at or below the
        // toolbar's bottom edge, so the toolbar does not cover it.
        assertTrue(screenY(home) >= screenY(toolbar) + toolbar.height)

        val menu = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.menu
        assertEquals(listOf("Home", "Search", "Saved", "More"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertEquals(
            listOf(R.id.homeFragment, R.id.searchResultsFragment, R.id.saveFragment, R.id.accountFragment),
            (0 until menu.size()).map { menu.getItem(it).itemId })
    }

    @Test
    fun homeShowsTheServersCountAndPopularSearches() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val total = LocalHost.get("ci/stock?page=1&sort=PriceAsc").asJsonObject["totalResults"].asInt
        val popular = LocalHost.get("popular-search").asJsonArray

        val search = activity.findViewById<Button>(R.id.home_search_button)!!
        // The button text has the form "Search N Cars", e.g. a total of 42 gives "Search 42 Cars".
        LocalHost.waitUntil { search.text == "Search $total Cars" }
        val carousel = activity.findViewById<RecyclerView>(R.id.recommended_recycler)!!
        // The carousel holds exactly one card per popular search, and its first card shows the
        // first entry's "text".
        LocalHost.waitUntil { carousel.adapter?.itemCount == popular.size() }
        val first = carousel.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(popular[0].asJsonObject["text"].asString, first.findViewById<TextView>(R.id.recommended_title)!!.text)
        val make = activity.findViewById<View>(R.id.make)!!
        assertEquals("Make", make.findViewById<TextView>(R.id.item_title)!!.text)
    }

    /**
     * getLocationOnScreen fills [x, y], so index 1 is the top edge in screen pixels.
     */
    private fun screenY(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
}
