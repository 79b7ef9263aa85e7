/*
 * Jackson fills the fields from a dealer object's snake_case keys, and the class exposes getters
 * only. A key missing from the JSON leaves 0 or null.
 */
package ie.evdavia.model.response.countydealers;

import com.fasterxml.jackson.annotation.JsonProperty;

import ie.evdavia.model.response.JsonParcelable;

/**
 * A dealer in a county's list, with where it is. Parcelled in its JSON form.
 */
public class CountyDealer extends JsonParcelable {
    @JsonProperty("dealer_id")
    private int dealerId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;

    public int getDealerId() {
        return dealerId;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Android looks this field up by name to unparcel a dealer, so it must stay a public static
     * field called CREATOR.
     */
    public static final Creator<CountyDealer> CREATOR = creator(CountyDealer.class);
}
