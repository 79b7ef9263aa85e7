/*
 * Jackson fills the fields from one search hit's snake_case keys, and the images key becomes the
 * same Images type that the advert detail uses. Only getters read the values back. Two @JsonIgnore
 * helpers build tracking values from adId, make and model, and CREATOR lets Android rebuild an
 * instance from a parcel.
 */
package ie.evdavia.model.response.search;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import ie.evdavia.model.response.JsonParcelable;
import ie.evdavia.model.response.detail.Images;

import java.util.HashMap;
import java.util.Map;

/**
 * One car of a search's results, as its row shows it. Kept in the saved-cars file as JSON, and
 * parcelled in the same JSON form.
 */
public class SearchResult extends JsonParcelable {
    @JsonProperty("ad_id")
    private long adId;
    @JsonProperty("registration_year")
    private int registrationYear;
    @JsonProperty("make")
    private String make;
    @JsonProperty("model")
    private String model;
    @JsonProperty("variant")
    private String variant;
    /** Formatted for display, e.g. "€18,950". */
    @JsonProperty("price")
    private String price;
    @JsonProperty("location")
    private String location;
    @JsonProperty("mileage")
    private String mileage;
    @JsonProperty("fuel_type")
    private String fuelType;
    @JsonProperty("engine_size")
    private String engineSize;
    /**
     * Null when the hit has no images key.
     */
    @JsonProperty("images")
    private Images images;

    public long getAdId() {
        return adId;
    }

    public int getRegistrationYear() {
        return registrationYear;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getVariant() {
        return variant;
    }

    public String getPrice() {
        return price;
    }

    public String getLocation() {
        return location;
    }

    public String getMileage() {
        return mileage;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public Images getImages() {
        return images;
    }

    /** A new map on each call, so a caller may add its own parameters. */
    @JsonIgnore
    public Map<String, String> getTrackingParamMap() {
        // A fresh HashMap on each call. It keeps no key order, and a null make or model goes in as
        // a null value. An adId of 98765 is stored as "98765".
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", adId + "");
        params.put("make", make);
        params.put("model", model);
        return params;
    }

    @JsonIgnore
    public String getTrackingParamString() {
        // Make Ford, model Focus and adId 98765 give "Ford/Focus/98765". A null part prints as
        // "null".
        return make + "/" + model + "/" + adId;
    }

    public static final Creator<SearchResult> CREATOR = creator(SearchResult.class);
}
