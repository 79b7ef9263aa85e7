/*
 * Jackson reads the id and the county name from a location object, and getOptionId gives the id as
 * decimal text.
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * County choice: the id is sent as location_id.
 */
public class LocationOption implements Option {
    @JsonProperty("location_id")
    private int locationId;
    @JsonProperty("location")
    private String location;

    @Override
    public String getOptionId() {
        return locationId + "";
    }

    @Override
    public String getOptionValue() {
        // Null when the location key is absent.
        return location;
    }
}
