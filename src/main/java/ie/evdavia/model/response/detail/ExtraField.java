package ie.evdavia.model.response.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A further named detail of a car, shown as its own row.
 */
public class ExtraField {
    @JsonProperty("name")
    private String name;
    @JsonProperty("value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
