/*
 * Holds build-time feature switches and assembles every API URL by putting the base URL in front
 * of a relative path from Uris. The base can be overridden through a system property read on each
 * call, so a change takes effect for URLs built afterwards.
 */
package ie.evdavia.util;

import ie.evdavia.constants.Uris;
import ie.evdavia.model.request.SearchBean;

public class EnvironmentSwitch {
    //Google Analytics
    public static final boolean IS_GOOGLE_ANALYTICS_ENABLED = true;

    public static final boolean IS_GOOGLE_ANALYTICS_SECURE = true;

    //Flurry
    public static final boolean IS_FLURRY_ENABLED = false;

    //Toast
    public static final boolean IS_TOAST_ENABLED = false;

    //Log
    public static final boolean IS_LOG_ENABLED = false;

    private EnvironmentSwitch() {
    }

    /**
     * Ends with "/" because paths from Uris are appended with no separator added. The system
     * property evdavia.legacy.api.url points it elsewhere (the host sets it to its local server).
     */
    public static String getBaseUrl() {
        return System.getProperty("evdavia.legacy.api.url", "https://api2.vehicle-listings.example/app1.2/");
    }

    // URLs
    public static String getOptionsUrl() {
        return getBaseUrl() + Uris.getOptionsUrl();
    }

    public static String getYearOptionsUrl() {
        return getBaseUrl() + Uris.getYearOptionsUrl();
    }

    public static String getYearOptionsUrl(int modelId) {
        return getBaseUrl() + Uris.getYearOptionsUrl(modelId);
    }

    public static String getSearchUrl(SearchBean searchBean) {
        return getBaseUrl() + Uris.getSearchUrl(searchBean);
    }

    public static String getDetailUrl(long adId) {
        return getBaseUrl() + Uris.getDetailUrl(adId);
    }

    public static String getAdEnquiryUrl() {
        return getBaseUrl() + Uris.getAdEnquiryUrl();
    }

    public static String getDealerEnquiryUrl() {
        return getBaseUrl() + Uris.getDealerEnquiryUrl();
    }

    public static String getDealerCountiesUrl() {
        return getBaseUrl() + Uris.getDealerCountiesUrl();
    }

    public static String getCountyDealersUrl(int countyId) {
        return getBaseUrl() + Uris.getCountyDealersUrl(countyId);
    }

    /**
     * includeDealerId is passed through to Uris, which decides how the dealer id appears in the
     * path.
     */
    public static String getDealerUrl(int dealerId, boolean includeDealerId) {
        return getBaseUrl() + Uris.getDealerUrl(dealerId, includeDealerId);
    }
}
