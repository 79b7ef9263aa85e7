/*
 * Shows the page whose address arrives in the url extra inside a WebView under the shared toolbar,
 * with the up arrow shown and shouldHideOverflowMenu returning true. JavaScript is enabled, and
 * every link followed in the page loads in this same view.
 */
package ie.evdavia;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.nordavex.evdavia.R;

import ie.evdavia.abstractactivity.ToolbarActivity;

public class WebViewActivity extends ToolbarActivity {

    //region Constants
    public interface Extra {
        String URL = "url";
    }
    //endregion

    //region Fields
    public static final String TAG = WebViewActivity.class.getSimpleName();
    private String mUrl;
    private WebView mWebViewContent;
    //endregion

    //region Override
    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected String[] getFragmentTags() {
        // Returns an empty array because this screen adds no fragments.
        return new String[0];
    }

    @Override
    public boolean hasUtilityButtons() {
        return false;
    }

    @Override
    protected boolean shouldHideOverflowMenu() {
        return true;
    }

    /**
     * Left empty because this screen queues no network requests; the WebView does its own loading.
     */
    @Override
    protected void cancelPendingRequests() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the layout
        setContentView(R.layout.activity_web_view);

        // Retrieve the url from intent
        mUrl = getIntent().getStringExtra(Extra.URL);

        // Initialize the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_mainBar);
        setSupportActionBar(toolbar);

        // Setup toolbar items
        setupToolbarManager(toolbar);
        showImageViewUp();

        // Initialize the webView and setup the web page
        mWebViewContent = (WebView) findViewById(R.id.webView_content);
        setupWebView();
    }

    private void setupWebView() {
        mWebViewContent.getSettings().setJavaScriptEnabled(true);
        mWebViewContent.setWebChromeClient(new WebChromeClient());
        // Both overloads load the clicked address in this view and return true, so links stay in
        // the app instead of going to a browser. The String version serves older platforms, and
        // the request version serves API 24 and up.
        mWebViewContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        // mUrl is the intent extra read in onCreate; it is loaded after the client is set, so
        // links on the first page are already caught.
        mWebViewContent.loadUrl(mUrl);
    }
    //endregion
}
