package ie.evdavia.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to an enquiry POST: whether it was accepted, and the server's message when not.
 */
public class EnquiryResponse {
    @JsonProperty("ok")
    private boolean ok;
    @JsonProperty("message")
    private String message;

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
