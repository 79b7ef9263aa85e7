package ie.evdavia.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dealer's page: where it is, how to reach it, and its video. Parcelled in its JSON form.
 */
public class Dealer extends JsonParcelable {
    @JsonProperty("dealer_id")
    private int dealerId;
    @JsonProperty("name")
    private String name;
    /** The dealer's county. */
    @JsonProperty("location")
    private String location;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("address")
    private Address address;
    /** The id of the dealer's YouTube video; empty when it has none. */
    @JsonProperty("youtube_id")
    private String youtubeId = "";
    @JsonProperty("web_site")
    private String webSite;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("email")
    private String email;
    /** Set by the app from the options' service template, not sent by the server. */
    @JsonProperty("book_a_service_url")
    private String bookAServiceUrl;

    public int getDealerId() {
        return dealerId;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getBookAServiceUrl() {
        return bookAServiceUrl;
    }

    public void setBookAServiceUrl(String bookAServiceUrl) {
        this.bookAServiceUrl = bookAServiceUrl;
    }

    public static final Creator<Dealer> CREATOR = creator(Dealer.class);
}
