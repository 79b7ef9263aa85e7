/*
 * Builds the relative paths, with query strings, for the vehicle API's endpoints. No helper
 * prepends a base URL, so callers must join each result with BASE_URL or a formatted
 * DEALER_BASE_URL. Parameter values are appended as given, and only the dealer name is
 * URL-encoded.
 */
package ie.evdavia.constants;

import android.net.Uri;

import ie.evdavia.model.request.SearchBean;

public class Uris {

    public static final String TEST_BASE_URL = "http://api2.vehicle-market.example/app1.2/";
    public static final String BASE_URL = "http://api2.vehicle-market.example/app1.2/";
    /**
     * Format string with one %s placeholder that must be filled before a path is appended.
     */
    public static final String DEALER_TEST_BASE_URL = "http://api2.vehicle-market.example/dealer1.2/%s/";
    public static final String DEALER_BASE_URL = "http://api2.vehicle-market.example/dealer1.2/%s/";

    private static final String PARAM_LOCATION_ID = "location_id";
    private static final String PARAM_DEALER_ID = "dealer_id";
    private static final String PARAM_DEALER_NAME = "dealer_name";
    private static final String PARAM_AD_ID = "ad_id";
    private static final String PARAM_MODEL_ID = "model_id";
    private static final String ENDPOINT_OPTIONS = "options.json";
    private static final String ENDPOINT_YEAR_OPTIONS = "year-options.json";
    private static final String ENDPOINT_COUNTY_DEALERS = "county-dealers.json";
    private static final String ENDPOINT_DEALER = "dealer.json";
    private static final String ENDPOINT_DEALER_COUNTIES = "dealer-counties.json";
    private static final String ENDPOINT_DEALER_ENQUIRY = "dealer-enquiry.php ";
    private static final String ENDPOINT_SEARCH = "search.json";
    private static final String ENDPOINT_DETAIL = "detail.json";
    private static final String ENDPOINT_AD_ENQUIRY = "ad-enquiry.php";

    private Uris() {}

    public static String getOptionsUrl() {
        return ENDPOINT_OPTIONS;
    }

    public static String getYearOptionsUrl() {
        return ENDPOINT_YEAR_OPTIONS;
    }

    /**
     * For example countyId 5 gives "county-dealers.json?location_id=5".
     */
    public static String getCountyDealersUrl(int countyId) {
        return ENDPOINT_COUNTY_DEALERS + "?" + PARAM_LOCATION_ID + "=" + countyId;
    }

    public static String getDealerCountiesUrl() {
        return ENDPOINT_DEALER_COUNTIES;
    }

    public static String getDealerEnquiryUrl() {
        return ENDPOINT_DEALER_ENQUIRY;
    }

    /**
     * With includeDealerId false the bare endpoint is returned and dealerId is ignored.
     */
    public static String getDealerUrl(int dealerId, boolean includeDealerId) {
        if (includeDealerId) {
            return ENDPOINT_DEALER + "?" + PARAM_DEALER_ID + "=" + dealerId;
        } else {
            return ENDPOINT_DEALER;
        }
    }

    public static String getDealerSearchUrl(String dealerName) {
        // Encoded because a name can hold spaces or symbols: "A & B" becomes
        // "dealer.json?dealer_name=A%20%26%20B".
        return ENDPOINT_DEALER + "?" + PARAM_DEALER_NAME + "=" + Uri.encode(dealerName);
    }

    public static String getDetailUrl(long adId) {
        return ENDPOINT_DETAIL + "?" + PARAM_AD_ID + "=" + adId;
    }

    public static String getSearchUrl(SearchBean data) {
        // The bean's parameter string is appended after "?" with no further encoding here.
        return ENDPOINT_SEARCH + "?" + data.getParamString();
    }

    /**
     * Overload of the parameterless version that adds model_id, e.g. 12 gives
     * "year-options.json?model_id=12".
     */
    public static String getYearOptionsUrl(int modelId) {
        return ENDPOINT_YEAR_OPTIONS + "?" + PARAM_MODEL_ID + "=" + modelId;
    }

    public static String getCompleteImageUrl(String imageBaseUrl, String dataUrl) {
        // Plain concatenation with no separator, so either the base must end with "/" or the data
        // part must start with one.
        return imageBaseUrl + dataUrl;
    }

    public static String getAdEnquiryUrl() {
        return ENDPOINT_AD_ENQUIRY;
    }
}
