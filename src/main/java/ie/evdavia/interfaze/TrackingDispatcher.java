package ie.evdavia.interfaze;

import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;

/**
 * Analytics hooks, one per screen or view shown. Ad ids are int here, while DetailBridge and
 * SavedCarsManager carry ad ids as long.
 */
public interface TrackingDispatcher {

    void trackShowEmailSellerForCar(int adId, String sellerName);

    void trackShowEmailSellerForDealer(int dealerId, String dealerName);

    void trackShowCarDetails(SearchResult result, boolean saved);

    void trackShowCarAllPictures(DetailResponse car);

    void trackShowCarGallery(DetailResponse car);

    void trackShowMap(int locId, String locName);

    void trackShowNote(DetailResponse car);

    void trackShowDealersHome();

    void trackShowDealers(String dealerCounty);

    void trackShowSearch();

    void trackShowSearchResults(SearchBean search, boolean fromRefine);

    void trackShowSavedSearches();

    void trackShowSavedCars();

    void trackShowDealerDetails(String from, int dealerId, String dealerName);
}
