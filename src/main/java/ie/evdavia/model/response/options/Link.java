package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A labelled link, such as the insurance quote link of the options list.
 */
public class Link {
    @JsonProperty("url")
    private String url;
    @JsonProperty("label")
    private String label;

    public Link() {
    }

    public Link(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }
}
