/*
 * Static factories that build the Intents used to leave a screen, either for another app (dialer,
 * navigation, browser) or for one of this app's activities. Each activity-bound Intent carries
 * string-keyed extras, and the receiving activity must read those same keys. DealersActivity and
 * SearchResultsActivity are each reached from several factories, so a "start_point" enum extra
 * tells them which entry path built the Intent.
 */
package ie.evdavia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ie.evdavia.DealersActivity;
import ie.evdavia.GalleryActivity;
import ie.evdavia.MapsActivity;
import ie.evdavia.SearchResultsActivity;
import ie.evdavia.WebViewActivity;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.countydealers.CountyDealer;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;

import java.util.ArrayList;

public class IntentBuilder {

    private IntentBuilder() {

    }

    /**
     * Create an Intent for Phone Dialer
     */
    public static Intent createDialIntent(String callNumber) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in but does not
        // place the call, so no call permission is needed.
        intent.setData(Uri.parse("tel:" + callNumber));
        return intent;
    }

    /**
     * Create the intent for Car Gallery view
     */
    public static Intent createGalleryIntent(Context context, DetailResponse detailResponse) {

        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("car", detailResponse);
        return intent;
    }

    /**
     * Create the intent for Location Directions
     */
    public static Intent createDirectionsIntent(double destinationLatitude, double destinationLongitude) {

        // The doubles are joined by string concatenation, so latitude 53.35 and longitude -6.26
        // give "google.navigation:q=53.35,-6.26&mode=d".
        Uri directionsUri = Uri.parse("google.navigation:q=" + destinationLatitude + "," + destinationLongitude + "&mode=d");
        return new Intent(Intent.ACTION_VIEW, directionsUri);
    }

    /**
     * MapsActivity receives the point, the two marker texts under the keys "title" and "text", and
     * the dealer identity as separate extras.
     */
    public static Intent createMapsIntent(Context context, double latitude, double longitude, String locationTitle, String locationSubtitle, int dealerID, String dealerName) {
        Intent intent = new Intent(context, MapsActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("title", locationTitle);
        intent.putExtra("text", locationSubtitle);
        intent.putExtra("dealer_id", dealerID);
        intent.putExtra("dealer_name", dealerName);

        return intent;
    }

    /**
     * Create County Dealers List Intent
     */
    public static Intent createCountyDealersIntent(Context context, String countyName, ArrayList<CountyDealer> dealers) {
        Intent intent = new Intent(context, DealersActivity.class);
        intent.putExtra("county_name", countyName);
        intent.putExtra("dealers", dealers);
        // HOME marks this as the county dealer list path, unlike createDealerIntent, which opens a
        // single dealer by id.
        intent.putExtra("start_point", DealersActivity.StartPoint.HOME);
        return intent;
    }

    /**
     * Create Website intent
     */
    public static Intent createWebsiteIntent(String url) {
        String webURL = url;

        if (!webURL.startsWith("http://") && !webURL.startsWith("https://")) {
            webURL = "http://" + webURL;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(webURL));
        return intent;
    }

    /**
     * Create Car Details Intent
     */
    public static Intent createCarDetailsIntent(Context context, SearchResult searchResult, boolean isSavedCar) {
        Intent intent = new Intent(context, SearchResultsActivity.class);
        // DETAILS makes SearchResultsActivity open on one car from "car_preview" rather than on
        // the list that createSearchResultsIntent sends.
        intent.putExtra("start_point", SearchResultsActivity.StartPoint.DETAILS);
        intent.putExtra("car_preview", searchResult);
        intent.putExtra("is_saved_car", isSavedCar);
        return intent;
    }

    /**
     * Create Search Results Intent
     */
    public static Intent createSearchResultsIntent(Context context, int totalResults, ArrayList<SearchResult> results, SearchBean searchBean, boolean isSavedSearch) {
        Intent intent = new Intent(context, SearchResultsActivity.class);
        intent.putExtra("total_results", totalResults);
        intent.putExtra("start_point", SearchResultsActivity.StartPoint.LIST);
        // This overload takes an ArrayList of Parcelable, so SearchResult must implement
        // Parcelable for this call to compile.
        intent.putParcelableArrayListExtra("search_results", results);
        intent.putExtra("search_bean", searchBean);
        intent.putExtra("is_saved_search", isSavedSearch);

        return intent;
    }

    public static Intent createDealerIntent(Context context, int dealerID) {
        Intent intent = new Intent(context, DealersActivity.class);
        intent.putExtra("dealer_id", dealerID);
        // Only the dealer id is sent here; CAR_DETAILS marks this entry path, which differs from
        // the county list path.
        intent.putExtra("start_point", DealersActivity.StartPoint.CAR_DETAILS);
        return intent;
    }

    public static Intent createWebViewIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }
}
