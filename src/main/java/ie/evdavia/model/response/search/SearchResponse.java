package ie.evdavia.model.response.search;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * One page of a search: the number of cars that match in all, and this page's cars.
 */
public class SearchResponse {
    @JsonProperty("total")
    private int total;
    @JsonProperty("results")
    private ArrayList<SearchResult> results;

    public int getTotal() {
        return total;
    }

    public ArrayList<SearchResult> getResults() {
        return results;
    }
}
