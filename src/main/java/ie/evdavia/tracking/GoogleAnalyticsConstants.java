/*
 * Holds the screen-name prefixes that GoogleAnalyticsClient joins with slash-separated details;
 * the private constructor stops instantiation.
 */
package ie.evdavia.tracking;

public class GoogleAnalyticsConstants {
    public static final String SHOW_SEARCH = "SearchHome";

    public static final String SHOW_SAVED_CARS = "SavedCars";

    public static final String SHOW_SAVED_SEARCHES = "SavedSearches";

    public static final String SHOW_COUNTIES = "Counties";

    public static final String SHOW_DEALERS = "CountyDealers";
    /**
     * Shares the dealer-list value, so dealer detail and dealer list screen names start with the
     * same prefix.
     */
    public static final String SHOW_DEALER_DETAIL = SHOW_DEALERS;

    public static final String SHOW_SEARCH_RESULTS = "SearchResults";

    public static final String SHOW_CAR_DETAIL = "VehiclePage";
    public static final String SHOW_CAR_GALLERY = "GalleryPage";
    public static final String SHOW_CAR_SEE_ALL_PICTURES = "AllGalleryPage";
    public static final String SHOW_NOTE = "NotePage";
    public static final String SHOW_MAP = "MapPage";

    /**
     * Both email prefixes are followed by the dealer name and id in GoogleAnalyticsClient.
     */
    public static final String SHOW_EMAIL_SELLER_FOR_CAR = "email_vehiclepage_show";
    public static final String SHOW_EMAIL_SELLER_FOR_DEALER = "email_dealerpage_show";

    private GoogleAnalyticsConstants() {

    }
}
