package ie.evdavia.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A link the options list offers for the toolbar menu.
 */
public class ExternalLink {
    @JsonProperty("label")
    private String label;
    @JsonProperty("url")
    private String url;
    @JsonProperty("open_in_web_view")
    private boolean openInWebView;

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOpenInWebView() {
        return openInWebView;
    }
}
