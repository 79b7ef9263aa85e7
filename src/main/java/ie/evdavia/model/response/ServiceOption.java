package ie.evdavia.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dealer service (such as booking a service) whose URL is a template holding {dealer_id}.
 */
public class ServiceOption {
    @JsonProperty("url")
    private String url;

    public String getServiceUrl(int dealerId) {
        return url == null ? "" : url.replace("{dealer_id}", dealerId + "");
    }
}
