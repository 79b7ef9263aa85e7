package ie.evdavia.host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.nordavex.evdavia.R
import com.nordavex.evdavia.util.RetrofitInstance
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.squareup.picasso.PicassoProvider
import ie.evdavia.SplashActivity
import ie.evdavia.android.data.jsondata.filter.car.MFilters
import ie.evdavia.android.data.jsondata.filter.dealer.MDealerFilter
import ie.evdavia.android.view.search.SearchFragment
import ie.evdavia.manager.ConfigManager
import ie.evdavia.net.NetworkClient
import ie.evdavia.tracking.GoogleAnalyticsClient
import listingserver.ListingsServer
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.URL
import java.time.Duration

/**
 * What the host gives the app before it starts, for the tests and the program's start: the local
 * listings server (stubs/server) with both generations pointed at it, and the Picasso provider
 * that a merged library manifest would have started.
 */
object LocalHost {

    val server: ListingsServer by lazy {
        ListingsServer.start(0).also {
            System.setProperty("evdavia.api.url", it.baseUrl())
            System.setProperty("evdavia.legacy.api.url", it.legacyBaseUrl())
        }
    }

    /** The server's own answer to a GET of [path] (relative to the API base), for expectations. */
    fun get(path: String): JsonElement = JsonParser.parseString(URL(server.baseUrl() + path).readText())

    /** The same for the older generation's API, e.g. legacy("search.json?page=0"). */
    fun legacy(path: String): JsonElement = JsonParser.parseString(URL(server.legacyBaseUrl() + path).readText())

    /** Call before each start: the app's process-wide search state begins as in a new process. */
    fun start(): ListingsServer {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        SearchFragment.mFilterMap = mutableMapOf()
        SearchFragment.mDealerFilterMap = mutableMapOf()
        SearchFragment.mFiltersInstance = MFilters()
        SearchFragment.mDealerFilterInstance = MDealerFilter()
        SearchFragment.lastMake = "null"
        SearchFragment.recommended = false
        SearchFragment.resetCount = 0
        SearchFragment.sort = "PriceAsc"
        resetLegacySingletons()
        // FileProvider keeps each authority's roots (under this test's own storage) for the process.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return server
    }

    /** The older generation's singletons keep the first context they get: each start makes them anew. */
    private fun resetLegacySingletons() {
        for (type in listOf(ConfigManager::class.java, NetworkClient::class.java, GoogleAnalyticsClient::class.java)) {
            val instance = type.getDeclaredField("_instance").apply { isAccessible = true }
            (instance.get(null) as? NetworkClient)?.let { client ->
                (NetworkClient::class.java.getDeclaredField("mRequestQueue").apply { isAccessible = true }.get(client) as RequestQueue).stop()
            }
            instance.set(null, null)
        }
    }

    /**
     * Starts the older generation as the host does, at SplashActivity. On its first start it asks
     * for the old storage permissions, which Android 13 and later refuse at once without asking:
     * the host answers the same.
     */
    fun startSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash).lastRequestedPermission?.let { request ->
            check(shadowOf(splash).nextStartedActivity.action == PackageManager.ACTION_REQUEST_PERMISSIONS)
            val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        }
        return splash
    }

    /** Waits until [from] starts an activity, then creates that activity from its intent, as the system would. */
    fun follow(from: Activity): Activity {
        var intent: Intent? = null
        waitUntil { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The view of the screen that the main activity's navigation shows now. */
    fun screen(activity: FragmentActivity): View? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.view

    /** What [read] takes from each row of [list], bound through its adapter; rows it returns null for are left out. */
    fun rows(list: RecyclerView, read: (View) -> String?): List<String> {
        val adapter = list.adapter ?: return emptyList()
        return (0 until adapter.itemCount).mapNotNull { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            read(holder.itemView)
        }
    }

    /** Runs the main looper, its clock kept with real time, until [done] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            tick()
        }
    }

    /**
     * Waits until the current generation's services have no request in flight and each answer has
     * landed: a screen can ask twice for the same thing, and a late answer would overwrite what the
     * next action shows.
     */
    fun waitForAnswers() {
        val retrofit = RetrofitInstance::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
        waitUntil { ((retrofit.get(null) as Retrofit).callFactory() as OkHttpClient).dispatcher().runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper for [ms], letting background work and animations land. */
    fun settle(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) tick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tick() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
