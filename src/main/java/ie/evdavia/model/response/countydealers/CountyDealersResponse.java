/*
 * Jackson reads the county and dealers keys into these fields. When dealers is absent, getDealers
 * returns null rather than an empty list.
 */
package ie.evdavia.model.response.countydealers;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * A county's name and its dealers.
 */
public class CountyDealersResponse {
    @JsonProperty("county")
    private String county;
    @JsonProperty("dealers")
    private ArrayList<CountyDealer> dealers;

    public String getCounty() {
        return county;
    }

    public ArrayList<CountyDealer> getDealers() {
        return dealers;
    }
}
