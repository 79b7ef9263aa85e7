/*
 * Implements each screen-view callback shown here by writing a debug log line and then passing the
 * arguments on to the analytics client that GoogleAnalyticsClient.getInstance returns for the
 * current application. The class keeps no fields besides the log tag, so the callbacks can be
 * called in any order and any number of times. Subclasses inherit the dispatcher and only need to
 * call the track method for the screen they show.
 */
package ie.evdavia.abstractactivity;

import android.content.Intent;

import ie.evdavia.EvdaViaApplication;
import ie.evdavia.interfaze.TrackingDispatcher;
import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.tracking.GoogleAnalyticsClient;
import ie.evdavia.util.LogUtils;

/**
 * Base for activities that report screen views. Each method logs, then forwards to the single
 * GoogleAnalyticsClient taken from the application. The application object must be a
 * EvdaViaApplication, or the cast throws ClassCastException.
 */
public abstract class TrackingActivity extends ToolbarActivity implements TrackingDispatcher {

    /**
     * Every method here logs under this tag except trackShowSearch, which uses its own tag, so
     * filtering the log on this tag alone misses that call.
     */
    private static final String TAG = "TrackingActivity";

    @Override
    public void trackShowSearch() {
        LogUtils.d("trackSearchMainHere", "Tracking: trackShowSearch");
        // The client is looked up again on every call by passing the application. No reference to
        // it is stored, so whatever instance getInstance returns at that moment receives the
        // event.
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowSearch();
    }

    @Override
    public void trackShowSavedCars() {
        LogUtils.d(TAG, "Tracking: trackShowSavedCars");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowSavedCars();
    }

    @Override
    public void trackShowSavedSearches() {
        LogUtils.d(TAG, "Tracking: trackShowSavedSearches");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowSavedSearches();
    }

    @Override
    public void trackShowDealersHome() {
        LogUtils.d(TAG, "Tracking: trackShowDealersHome");
        // The dealers home screen is reported through the client's trackShowCounties method, not
        // through a method named after this callback.
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowCounties();
    }

    @Override
    public void trackShowDealers(String county) {
        LogUtils.d(TAG, "Tracking: trackShowDealers");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowDealers(county);
    }

    @Override
    public void trackShowDealerDetails(String county, int dealerId, String dealerTitle) {
        LogUtils.d(TAG, "Tracking: trackShowDealerDetails");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowDealerDetails(county, dealerId, dealerTitle);
    }

    @Override
    public void trackShowSearchResults(SearchBean searchBean, boolean isSavedSearch) {
        // The page is logged one higher than the bean holds, so page 0 prints as 1. A null
        // searchBean throws NullPointerException at this log line, before anything reaches the
        // client.
        LogUtils.d(TAG, "Tracking: trackShowSearchResults: " + (searchBean.getPage() + 1));
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowSearchResults(searchBean);
    }

    @Override
    public void trackShowCarDetails(SearchResult searchResult, boolean isSavedCar) {
        LogUtils.d(TAG, "Tracking: trackShowCarDetails");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowCarDetails(searchResult);
    }

    @Override
    public void trackShowCarGallery(DetailResponse detailResponse) {
        LogUtils.d(TAG, "Tracking: trackShowCarGallery");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowCarGallery(detailResponse);
    }

    @Override
    public void trackShowCarAllPictures(DetailResponse detailResponse) {
        LogUtils.d(TAG, "Tracking: trackShowCarAllPictures");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).trackShowCarAllPictures(detailResponse);
    }


    @Override
    public void trackShowNote(DetailResponse detailResponse) {
        LogUtils.d(TAG, "Tracking: trackShowNote");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowNote(detailResponse);
    }

    @Override
    public void trackShowMap(int dealerId, String dealerName) {
        LogUtils.d(TAG, "Tracking: trackShowMap");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowMap(dealerId, dealerName);
    }

    @Override
    public void trackShowEmailSellerForCar(int dealerId, String dealerName) {
        LogUtils.d(TAG, "Tracking: trackShowEmailSellerForCar");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowEmailSellerForCar(dealerId, dealerName);
    }

    @Override
    public void trackShowEmailSellerForDealer(int dealerId, String dealerName) {
        LogUtils.d(TAG, "Tracking: trackShowEmailSellerForDealer");
        GoogleAnalyticsClient.getInstance((EvdaViaApplication)
                getApplication()).
                        trackShowEmailSellerForDealer(dealerId, dealerName);
    }

    /**
     * This only calls the superclass, so subclasses that override it must still call super for
     * ToolbarActivity to receive the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is a plain pass-through, like onActivityResult, so permission results still reach the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
