package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Make choice: the id is sent as make_id. dealerIds lists the dealers that sell the make.
 */
public class MakeOption implements Option {
    @JsonProperty("make_id")
    private int makeId;
    @JsonProperty("make")
    private String make;
    @JsonProperty("dealer_ids")
    private int[] dealerIds;

    public int[] getDealerIds() {
        return dealerIds;
    }

    @Override
    public String getOptionId() {
        return makeId + "";
    }

    @Override
    public String getOptionValue() {
        return make;
    }
}
