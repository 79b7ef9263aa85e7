package ie.evdavia.android

import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.nordavex.evdavia.R
import com.nordavex.evdavia.databinding.ActivityMainBinding
import ie.evdavia.android.util.analytics.FirebaseEventTracker
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The MainActivity class initializes the main layout and attaches the BottomNavigationView
 * to the NavController for easy navigation.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var analytics: FirebaseAnalytics
    private lateinit var navController: NavController

    companion object {
        var optionsMenu: Menu? = null
    }

    /**
     * This method is called when the activity is starting.
     * It initializes the main layout, navigation view, and navigation controller.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously
     * being shut down then this Bundle contains the data it most recently supplied in
     * onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first so the activity's base setup happens before the layout is attached.
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        // The toolbar and navigation view live in this binding, so it has to be set as content
        // before anything below uses them.
        setContentView(binding.root)

        // This toolbar must be the support action bar before navigation setup, which writes titles
        // and the up arrow to it.
        setSupportActionBar(binding.topAppToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //Firebase setup
        FirebaseApp.initializeApp(this)
        FirebaseEventTracker.initialize(this)
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        analytics = Firebase.analytics
        analytics.setAnalyticsCollectionEnabled(true)

        val navView = binding.navView
        // The host is looked up by id in the content view, so this only works after
        // setContentView.
        navController = findNavController(R.id.nav_host_fragment_activity_main)

        // Define the set of top-level destinations
        val topLevelDestinations = setOf(
            R.id.homeFragment,
            R.id.searchResultsFragment,
            R.id.saveFragment,
            R.id.accountFragment
        )

        // Set up AppBarConfiguration
        val appBarConfiguration = AppBarConfiguration(topLevelDestinations)

        // Setup ActionBar with NavController
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Setup BottomNavigationView with NavController
        navView.setupWithNavController(navController)

        // Handle reselect events
        navView.setOnItemReselectedListener { item ->
            when (item.itemId) {
                R.id.homeFragment -> {
                }
            }
        }

        // For Google AdMob Initialisation
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on an IO thread so ad setup does not block onCreate; the completion callback is
            // ignored.
            MobileAds.initialize(this@MainActivity) {}
        }

        // Consent SDK failures are logged and swallowed so the activity still starts.
        try {
            Didomi.getInstance().initialize(
                application, DidomiInitializeParameters(
                    apiKey = "YOUR_DIDOMI_API_KEY",
                    noticeId = "YOUR_DIDOMI_NOTICE_ID",
                )
            )
            // UI setup waits until the SDK reports it is ready.
            Didomi.getInstance().onReady {
                Didomi.getInstance().setupUI(this@MainActivity)
            }
        } catch (e: Exception) {
            Log.e("App", "Error while initializing the Didomi SDK", e)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default handling when the navigation graph cannot go up.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
