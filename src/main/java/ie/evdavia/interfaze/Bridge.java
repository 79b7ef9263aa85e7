/*
 * Callback contract for opening a county's dealer list and for showing a finished search's total,
 * results and terms.
 */
package ie.evdavia.interfaze;

import ie.evdavia.model.request.SearchBean;
import ie.evdavia.model.response.search.SearchResult;

import java.util.ArrayList;

public interface Bridge {

    void openCountyDealerList(int countyId);

    void showSearchResults(int totalResults, ArrayList<SearchResult> carsList, SearchBean searchTerms, boolean isSavedSearch);

}
