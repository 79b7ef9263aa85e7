/*
 * Callbacks for the car detail flow: switch between save-car and save-search modes, open a seller
 * email or car details, and refresh the top buttons.
 */
package ie.evdavia.interfaze;

import ie.evdavia.model.response.search.SearchResult;

public interface DetailBridge {

    public static enum Mode {
        SAVE_CAR, SAVE_SEARCH
    }

    void switchMode(Mode mode);

    void openEmailSeller(long adId, String caption, int dealerId, String dealerName);

    void openCarDetails(SearchResult searchResult);

    void updateTopButtonsVisibility();

}
