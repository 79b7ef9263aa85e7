package ie.evdavia;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordavex.evdavia.databinding.YoutubePlayerBinding;

/**
 * Plays a car's YouTube video, whose id is the "video" extra, full screen in YouTube's embedded
 * player, in the WebView of the youtube_player layout.
 */
public class YoutubeActivity extends AppCompatActivity {

    public static final String EXTRA_VIDEO = "video";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YoutubePlayerBinding binding = YoutubePlayerBinding.inflate(getLayoutInflater());
        WebView webView = binding.youtubeWebView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        setContentView(binding.getRoot());
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(EXTRA_VIDEO) + "?autoplay=1");
    }
}
