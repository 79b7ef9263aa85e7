package ie.evdavia.model.request;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of an enquiry form, sent as the form body of the enquiry POST. Subclasses name the
 * parameter that carries the id (an ad's or a dealer's).
 */
public abstract class EnquiryBean {

    private long id;
    private String name;
    private String email;
    private String phoneNumber;
    private String comments;

    protected abstract String getIdParam();

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Map<String, String> getParamMap() {
        Map<String, String> params = new HashMap<>();
        params.put(getIdParam(), id + "");
        params.put("name", name);
        params.put("email", email);
        params.put("phone", phoneNumber);
        params.put("comments", comments);
        return params;
    }
}
