package ie.evdavia.tracking;

import com.flurry.android.FlurryAgent;

import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.detail.DetailResponse;
import ie.evdavia.model.response.search.SearchResult;
import ie.evdavia.util.EnvironmentSwitch;

import java.util.HashMap;
import java.util.Map;

import static ie.evdavia.tracking.FlurryConstants.*;

/**
 * Static-only wrapper over FlurryAgent.logEvent. Every method checks
 * EnvironmentSwitch.IS_FLURRY_ENABLED first. When the switch is off, nothing is read from the
 * arguments and nothing is sent, so a null argument can only fail while tracking is on. Event
 * names and parameter keys all come from FlurryConstants through the static import.
 */
public class FlurryClient {

    public static final String TAG = FlurryClient.class.getSimpleName();

    /**
     * Not instantiable; call the static methods directly.
     */
    private FlurryClient() {
    }

    /**
     * Event for the count of views made to the search page.
     */
    public static void trackShowSearch() {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            FlurryAgent.logEvent(SHOW_SEARCH);
        }
    }

    /**
     * Event for the count of views made to the Saved Cars List (“Saved Searches”).
     */
    public static void trackShowSavedCars() {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            FlurryAgent.logEvent(SHOW_SAVED_CARS);
        }
    }

    /**
     * Event for the count of views made to the Saved Search Lists (“Saved Requests”).
     */
    public static void trackShowSavedSearches() {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            FlurryAgent.logEvent(SHOW_SAVED_SEARCHES);
        }
    }

    /**
     * Event for the count of views made to the Counties list.
     */
    public static void trackShowCounties() {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            FlurryAgent.logEvent(SHOW_COUNTIES);
        }
    }

    /**
     * Event for the count of views made to the Dealers list for a given County.
     *
     * @param countyName the name of the County selected
     */
    public static void trackShowDealers(String countyName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            // A null countyName is stored as a null value, since HashMap accepts nulls.
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_COUNTY, countyName);

            FlurryAgent.logEvent(SHOW_DEALERS, params);
        }
    }

    /**
     * Event for the count of views made to the Dealer page for a known dealer and County.
     *
     * @param countyName the name of the County
     * @param dealerId   the dealerId selected
     * @param dealerName the name of the dealer
     */
    public static void trackShowDealerDetails(String countyName, long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_COUNTY, countyName);
            params.put(PARAM_DEALER_NAME, dealerName);
            // Flurry parameters map strings to strings, so the id is turned into text; for
            // example, 1234 becomes "1234".
            params.put(PARAM_DEALER_ID, dealerId + "");

            FlurryAgent.logEvent(SHOW_DEALER_DETAIL, params);
        }
    }


    /**
     * Event for the count of views made to the search results.
     *
     * @param searchBean the search request sent to the server
     */
    public static void trackShowSearchResults(SearchBean searchBean, boolean isSaved) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            // The saved flag is put straight into the map that getParamMap returns, so that map
            // must allow put. Any "saved" entry already in it is replaced.
            Map<String, String> params = searchBean.getParamMap();
            // isSaved is sent as the text "true" or "false".
            params.put(PARAM_IS_SAVED, isSaved + "");

            FlurryAgent.logEvent(SHOW_SEARCH_RESULTS, params);
        }
    }


    /**
     * Event for the count of views made to a car detail.
     *
     * @param car the car is displayed in detail
     */
    public static void trackShowCarDetails(SearchResult car, boolean isSaved) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            // The same rule applies to the car's tracking map: it must accept put, and the flag
            // overwrites any "saved" key. This event takes a SearchResult, while the other car
            // events take a DetailResponse; both supply getTrackingParamMap.
            Map<String, String> params = car.getTrackingParamMap();
            params.put(PARAM_IS_SAVED, isSaved + "");

            FlurryAgent.logEvent(SHOW_CAR_DETAIL, params);
        }
    }

    /**
     * Event for the count of views made to a car gallery detail.
     *
     * @param car the car is displayed in gallery
     */
    public static void trackShowCarGallery(DetailResponse car) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            // The gallery, all-pictures, note and save-car events send the car's tracking map with
            // nothing added.
            Map<String, String> params = car.getTrackingParamMap();

            FlurryAgent.logEvent(SHOW_CAR_GALLERY, params);
        }
    }


    /**
     * Event for the count of views made to a gallery detail.
     */
    public static void trackShowCarAllPictures(DetailResponse car) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = car.getTrackingParamMap();

            FlurryAgent.logEvent(SHOW_CAR_SEE_ALL_PICTURES, params);
        }
    }


    /**
     * Event for the count of views made to the  Note  detail.
     */
    public static void trackShowNote(DetailResponse car) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = car.getTrackingParamMap();

            FlurryAgent.logEvent(SHOW_NOTE, params);
        }
    }

    /**
     * Event for the count of views made to the Map page.
     *
     * @param dealerId   the dealer ID
     * @param dealerName the dealer Name
     */
    public static void trackShowMap(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {

            // This event and the later dealer email, call, map, directions and website events all
            // build the same two-entry map of dealer_id and dealer_name. Changing the keys in one
            // method leaves the others logging the old layout.
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(SHOW_MAP, params);
        }
    }

    /**
     * Event for the count of views made to the Email page for a vehicle.
     *
     * @param dealerId   the dealer ID
     * @param dealerName the dealer Name
     */
    public static void trackShowEmailSellerForCar(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(SHOW_EMAIL_SELLER_FOR_CAR, params);
        }
    }

    /**
     * Event for the count of views made to the Email page for a dealer.
     *
     * @param dealerId   the dealer ID
     * @param dealerName the dealer Name
     */
    public static void trackShowEmailSellerForDealer(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(SHOW_EMAIL_SELLER_FOR_DEALER, params);
        }
    }

    /**
     * Event for the count of views made to the advanced option.
     */
    public static void trackShowAdvancedOptions() {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            // This action is logged with no parameters.
            FlurryAgent.logEvent(ACTION_SHOW_ADVANCED_OPTION);
        }
    }

    /**
     * Event for the count of users saving a search.
     *
     * @param searchBean the search request sent to the server
     */
    public static void trackSaveSearch(SearchBean searchBean) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            // Saving a search logs the bean's parameter map as it is, without the saved flag that
            // trackShowSearchResults adds.
            Map<String, String> params = searchBean.getParamMap();

            FlurryAgent.logEvent(ACTION_SAVE_SEARCH, params);
        }
    }

    /**
     * Event for the count of users saving a car
     *
     * @param car the car is to be saved
     */
    public static void trackSaveCar(DetailResponse car) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = car.getTrackingParamMap();

            FlurryAgent.logEvent(ACTION_SAVE_CAR, params);
        }
    }

    /**
     * Event for the count of views made to the Map section of a car.
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackShowMapForCar(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_SHOW_MAP_FOR_CAR, params);
        }
    }

    /**
     * Event for the count of views made to the Direction section  of a car.
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackShowDirectionsForCar(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_SHOW_DIRECTIONS_FOR_CAR, params);
        }
    }

    /**
     * Event for the count of users sharing a car
     *
     * @param car         the car is to be shared
     * @param sharingType the sharing type
     */
    public static void trackShareCar(DetailResponse car, String sharingType) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = car.getTrackingParamMap();
            // The sharing type is put into the car's tracking map, which therefore must accept
            // put. It replaces any sharing_type entry that map already holds.
            params.put(PARAM_SHARING_TYPE, sharingType);

            FlurryAgent.logEvent(ACTION_SHARE_CAR, params);
        }
    }

    /**
     * Event for a count of demand to show the map for a Dealer
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackShowMapForDealer(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_SHOW_MAP_FOR_DEALER, params);
        }
    }

    /**
     * Event for a count of demand to show the direction for a Dealer
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackShowDirectionsForDealer(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_SHOW_DIRECTIONS_FOR_DEALER, params);
        }
    }

    /**
     * Event for a count of demand to email a seller for a car
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackEmailSellerForCar(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_EMAIL_SELLER_FOR_CAR, params);
        }
    }

    /**
     * Event for a count of demand to email a seller for a dealer
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackEmailSellerForDealer(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_EMAIL_SELLER_FOR_DEALER, params);
        }
    }

    /**
     * Event for a count on click actions to  call a dealer for a car
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackCallSellerForCar(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_CALL_SELLER_FOR_CAR, params);
        }
    }

    /**
     * Event for a count on click actions to call a dealer
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackCallSellerForDealer(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_CALL_SELLER_FOR_DEALER, params);
        }
    }


    /**
     * Event for a count of demand to follow a dealer website
     *
     * @param dealerId   the dealer id
     * @param dealerName the dealer name
     */
    public static void trackViewDealerWebsite(long dealerId, String dealerName) {
        if (EnvironmentSwitch.IS_FLURRY_ENABLED) {
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_DEALER_ID, dealerId + "");
            params.put(PARAM_DEALER_NAME, dealerName);

            FlurryAgent.logEvent(ACTION_VIEW_DEALER_WEBSITE, params);
        }
    }


}
