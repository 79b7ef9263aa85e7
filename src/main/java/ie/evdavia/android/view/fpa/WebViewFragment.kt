/*
 * The web view is set up in onCreateView from the navigation arguments. The spin flag only changes
 * how the page is scaled. A WebChromeClient swaps the web view for the full-screen container when
 * a video asks for full screen, and swaps it back when the video leaves full screen. onDestroyView
 * destroys the web view.
 */
package ie.evdavia.android.view.fpa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.nordavex.evdavia.databinding.FragmentWebviewBinding
import ie.evdavia.android.view.BaseFragment

/**
 * Shows an advert's video or its 360 view (spin) in a web view. A video that goes full screen is
 * shown in fullscreenContainer over the page; a 360 view is fitted to the screen.
 */
class WebViewFragment : BaseFragment() {

    private val args: WebViewFragmentArgs by navArgs()
    private lateinit var binding: FragmentWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebviewBinding.inflate(inflater, container, false)
        binding.webView.apply {
            // The video and 360 pages run scripts and use DOM storage, so both are switched on.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Lets media start playing without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
            if (args.spin) {
                // The page lays out at its own width and is zoomed out to fit the screen.
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
            }
            // With a WebViewClient set, links load inside this web view instead of opening a
            // browser.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                // Called when the page's video asks for full screen. The video's view goes in the
                // container and the page is hidden.
                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    binding.fullscreenContainer.addView(view)
                    binding.fullscreenContainer.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE
                }

                // Empties the container and shows the page again.
                override fun onHideCustomView() {
                    binding.fullscreenContainer.removeAllViews()
                    binding.fullscreenContainer.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                }
            }
            // Loaded after both clients are set, so the first load already goes through them.
            loadUrl(args.url)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Destroyed before super while binding still holds the view.
        binding.webView.destroy()
        super.onDestroyView()
    }
}
