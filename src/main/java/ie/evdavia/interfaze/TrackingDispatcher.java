/*
 * Screen-view reporting contract in which each method carries the data its view is keyed by: a
 * dealer id and name, a search result or full detail response, a county, or search terms with a
 * saved-search flag. Several screens have no data and take no arguments.
 */
package ie.evdavia.interfaze;

import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;

/**
 * Analytics hooks, one per screen or view shown.
 */
public interface TrackingDispatcher {

    void trackShowEmailSellerForCar(int dealerId, String dealerName);

    void trackShowEmailSellerForDealer(int dealerId, String dealerName);

    void trackShowCarDetails(SearchResult result, boolean isSavedCar);

    /**
     * Picture views are reported two ways, all pictures and the gallery, and both get the full
     * detail response.
     */
    void trackShowCarAllPictures(DetailResponse car);

    void trackShowCarGallery(DetailResponse car);

    void trackShowMap(int dealerId, String dealerName);

    void trackShowNote(DetailResponse car);

    void trackShowDealersHome();

    void trackShowDealers(String dealerCounty);

    void trackShowSearch();

    void trackShowSearchResults(SearchBean search, boolean isSavedSearch);

    void trackShowSavedSearches();

    void trackShowSavedCars();

    void trackShowDealerDetails(String county, int dealerId, String dealerName);
}
