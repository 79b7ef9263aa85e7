package ie.evdavia.util.datastructure;

/**
 * An entry of the toolbar menu: a labelled link, opened in the app's web view or outside the app.
 */
public class LinkMenuItem {
    private final String label;
    private final String url;
    private final boolean openInWebView;

    public LinkMenuItem(String label, String url, boolean openInWebView) {
        this.label = label;
        this.url = url;
        this.openInWebView = openInWebView;
    }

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
