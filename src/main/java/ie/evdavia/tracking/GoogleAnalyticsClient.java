/*
 * Turns screen visits into Google Analytics screen-view hits. Each public track method builds a
 * slash-separated screen name from a constant prefix plus details such as county, dealer or search
 * page, and hands it to sendScreenView, which sends it only while the analytics switch is on. A
 * single shared instance holds the application whose Tracker receives every hit.
 */
package ie.evdavia.tracking;

import static ie.evdavia.tracking.GoogleAnalyticsConstants.*;

import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ie.evdavia.TrackerApplication;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.util.EnvironmentSwitch;

public class GoogleAnalyticsClient {
    public static final String TAG = GoogleAnalytics.class.getSimpleName();

    private static GoogleAnalyticsClient _instance;

    private TrackerApplication mApplication;

    private GoogleAnalyticsClient(TrackerApplication application) {
        mApplication = application;
    }

    /**
     * The first call fixes the application; later calls return that same instance and ignore their
     * argument.
     */
    public static GoogleAnalyticsClient getInstance(TrackerApplication application) {
        if (_instance == null) {
            _instance = new GoogleAnalyticsClient(application);
        }

        return _instance;
    }

    public void trackShowSearch() {
        sendScreenView(SHOW_SEARCH);
    }

    public void trackShowSavedCars() {
        sendScreenView(SHOW_SAVED_CARS);
    }

    public void trackShowSavedSearches() {
        sendScreenView(SHOW_SAVED_SEARCHES);
    }

    public void trackShowCounties() {
        sendScreenView(SHOW_COUNTIES);
    }

    public void trackShowDealers(String countyName) {
        String action = SHOW_DEALERS + "/" + countyName;
        sendScreenView(action);
    }

    public void trackShowDealerDetails(String countyName, int dealerId, String dealerName) {
        // SHOW_DEALER_DETAIL has the same value as SHOW_DEALERS, so detail screens differ only by
        // the extra segments: county Cork, dealer 12 named DealerA gives
        // CountyDealers/Cork/DealerA/12.
        String action = SHOW_DEALER_DETAIL + "/" + countyName + "/" + dealerName + "/" + dealerId;
        sendScreenView(action);
    }

    public void trackShowSearchResults(SearchBean searchBean) {
        String action = SHOW_SEARCH_RESULTS;

        // The name segment is added only when present, so an unnamed search on page 2 gives
        // SearchResults/2 and one named Vans gives SearchResults/Vans/2.
        if (!(TextUtils.isEmpty(searchBean.getName()))) {
            action += "/" + searchBean.getName();
        }

        action += "/" + searchBean.getPage();
        sendScreenView(action);
    }

    public void trackShowCarDetails(SearchResult searchResult) {
        // The detail segment comes entirely from the model's tracking parameter string.
        String action =  SHOW_CAR_DETAIL + "/" + searchResult.getTrackingParamString();
        sendScreenView(action);
    }

    public void trackShowCarGallery(DetailResponse detailResponse) {
        String action =  SHOW_CAR_GALLERY + "/" + detailResponse.getTrackingParamString();
        sendScreenView(action);
    }

    public void trackShowCarAllPictures(DetailResponse detailResponse) {
        String action =  SHOW_CAR_SEE_ALL_PICTURES + "/" + detailResponse.getTrackingParamString();
        sendScreenView(action);
    }

    public void trackShowNote(DetailResponse detailResponse) {
        String action =  SHOW_NOTE + "/" + detailResponse.getTrackingParamString();
        sendScreenView(action);
    }

    public void trackShowMap(int dealerId, String dealerName) {
        String action =  SHOW_MAP + "/" + dealerName + "/" + dealerId;
        sendScreenView(action);
    }

    public void trackShowEmailSellerForCar(int dealerId, String dealerName) {
        String action =  SHOW_EMAIL_SELLER_FOR_CAR + "/" + dealerName + "/" + dealerId;
        sendScreenView(action);
    }

    public void trackShowEmailSellerForDealer(int dealerId, String dealerName) {
        String action =  SHOW_EMAIL_SELLER_FOR_DEALER + "/" + dealerName + "/" + dealerId;
        sendScreenView(action);
    }

    private void sendScreenView(String action) {
        if (EnvironmentSwitch.IS_GOOGLE_ANALYTICS_ENABLED) {
            Tracker t = mApplication.getTracker();
            // The screen name is set on the shared Tracker and sent with an empty screen-view hit
            // that picks it up. It is then cleared so later hits on the same tracker do not carry
            // it.
            t.setScreenName(action);
            t.send(new HitBuilders.ScreenViewBuilder().build());
            t.setScreenName(null);
        }
    }
}
