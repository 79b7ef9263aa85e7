/*
 * Shows an Ad Manager banner. It inflates the view binding, starts the Mobile Ads SDK on an IO
 * coroutine, requests one ad for the bound ad view and attaches a listener. The listener logs load
 * success or failure under the AdManager tag. The binding is assigned only in onCreateView, so the
 * lateinit field must not be read before then.
 */
package ie.evdavia.android.view.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.nordavex.evdavia.databinding.FragmentTestBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Test: Fragment() {
    private lateinit var binding: FragmentTestBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentTestBinding.inflate(layoutInflater, container,false)
        this.context?.let {
            // This scope is created here and is not tied to the fragment's lifecycle, so the
            // launched initialization is not cancelled when the view is destroyed.
            val ioScope = CoroutineScope(Dispatchers.IO)
            ioScope.launch {
                MobileAds.initialize(it) {}
            }
        }
        val adManagerAdView = this.binding.adManagerAdView
        // A request with no targeting, built from the builder's defaults.
        val adRequest = AdManagerAdRequest.Builder().build()
        adManagerAdView.loadAd(adRequest)
        // Only the failure and loaded callbacks do anything. Click, close and open are left empty.
        adManagerAdView.adListener = object : AdListener() {
            override fun onAdClicked() {

            }

            override fun onAdClosed() {

            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("AdManager", "Ad failed to load: ${adError.message}")
            }

            override fun onAdOpened() {
            }

            override fun onAdLoaded() {
                Log.d("AdManager", "Ad loaded")
                // Code to be executed when an ad finishes loading
            }
        }
        return binding.root

    }
}
