/*
 * Jackson maps the advert object's snake_case keys onto these fields: images becomes an Images
 * object, tabs becomes a Tabs object and extra_fields becomes a list of ExtraField. Callers read
 * the values back only through getters. Two @JsonIgnore helpers derive tracking values from adId,
 * make and model. The CREATOR field lets Android rebuild an instance from a parcel. A missing key
 * leaves its field at 0, false or null.
 */
package ie.evdavia.model.response.detail;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ie.evdavia.model.response.JsonParcelable;

/**
 * A car's advert in full. Kept in the saved-cars file as JSON, and parcelled in the same JSON form.
 */
public class DetailResponse extends JsonParcelable {
    /**
     * A long, so an id beyond the int range still parses. Both tracking helpers print it in
     * decimal.
     */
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
    @JsonProperty("contact_name")
    private String contactName;
    /** One number, or several separated by "/". */
    @JsonProperty("phone_number")
    private String phoneNumber;
    @JsonProperty("email")
    private String email;
    /** 0 for a private seller. */
    @JsonProperty("dealer_id")
    private int dealerId;
    /** 0 when unknown. */
    @JsonProperty("latitude")
    private double latitude;
    /** 0 when unknown. */
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("description")
    private String description;
    @JsonProperty("youtube_id")
    private String youtubeID;
    /**
     * Null when the key is absent, so a caller reaching for the base URL or the images must check
     * it first.
     */
    @JsonProperty("images")
    private Images images;
    /**
     * Null when the key is absent, even though Tabs starts its own lists empty, because that
     * default only applies once a Tabs object exists.
     */
    @JsonProperty("tabs")
    private Tabs tabs;
    @JsonProperty("engine_size")
    private String engineSize;
    @JsonProperty("mileage")
    private String mileage;
    @JsonProperty("fuel_type")
    private String fuelType;
    @JsonProperty("transmission_type")
    private String transmissionType;
    @JsonProperty("body_type")
    private String bodyType;
    @JsonProperty("colour_description")
    private String colourDescription;
    @JsonProperty("colour")
    private String colour;
    @JsonProperty("doors")
    private String doors;
    @JsonProperty("owners")
    private String owners;
    @JsonProperty("nct_due")
    private String nctDue;
    @JsonProperty("tax_due")
    private String taxDue;
    /** A star rating, e.g. "5". */
    @JsonProperty("euro_ncap")
    private String euroNcap;
    /** A star rating; 0 when there is none. */
    @JsonProperty("green_rating")
    private float greenRating;
    /**
     * A plain list that is null if extra_fields is missing, unlike the sections inside Tabs.
     */
    @JsonProperty("extra_fields")
    private ArrayList<ExtraField> extraFields;
    @JsonProperty("simi_dealer")
    private boolean simiDealer;
    /** When the advert last changed, as yyyy-MM-dd HH:mm:ss. */
    @JsonProperty("updated_date")
    private String updatedDate;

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

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getDealerId() {
        return dealerId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDescription() {
        return description;
    }

    public String getYoutubeID() {
        return youtubeID;
    }

    public Images getImages() {
        return images;
    }

    public Tabs getTabs() {
        return tabs;
    }

    public String getEngineSize() {
        return engineSize;
    }

    public String getMileage() {
        return mileage;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getColourDescription() {
        return colourDescription;
    }

    public String getColour() {
        return colour;
    }

    public String getDoors() {
        return doors;
    }

    public String getOwners() {
        return owners;
    }

    public String getNctDue() {
        return nctDue;
    }

    public String getTaxDue() {
        return taxDue;
    }

    public String getEuroNcap() {
        return euroNcap;
    }

    public float getGreenRating() {
        return greenRating;
    }

    public ArrayList<ExtraField> getExtraFields() {
        return extraFields;
    }

    public boolean isSimiDealer() {
        return simiDealer;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /** A new map on each call, so a caller may add its own parameters. */
    @JsonIgnore
    public Map<String, String> getTrackingParamMap() {
        // A HashMap keeps no key order, and it accepts a missing make or model as a null value.
        // For adId 123456, make Ford and model Focus, the map holds ad_id "123456", make "Ford"
        // and model "Focus".
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", adId + "");
        params.put("make", make);
        params.put("model", model);
        return params;
    }

    @JsonIgnore
    public String getTrackingParamString() {
        // Make Ford, model Focus and adId 123456 give "Ford/Focus/123456". A null make or model
        // appears as the text "null", because concatenation prints a null reference that way.
        return make + "/" + model + "/" + adId;
    }

    /**
     * Android looks this field up by name to unparcel an advert, so its name and its public static
     * final modifiers must stay.
     */
    public static final Creator<DetailResponse> CREATOR = creator(DetailResponse.class);
}
