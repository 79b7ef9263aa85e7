package ie.evdavia.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A county with the number of dealers in it; location id 0 stands for all counties.
 */
public class DealerCounty {
    @JsonProperty("location")
    private String location;
    @JsonProperty("location_id")
    private int locationId;
    @JsonProperty("count")
    private int count;

    public String getLocation() {
        return location;
    }

    public int getLocationId() {
        return locationId;
    }

    public int getCount() {
        return count;
    }
}
