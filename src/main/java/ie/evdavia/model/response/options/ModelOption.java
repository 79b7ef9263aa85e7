package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * The models of one make, offered once that make is chosen. dealerIds lists the dealers that sell
 * them.
 */
public class ModelOption {
    @JsonProperty("make_id")
    private int makeId;
    @JsonProperty("models")
    private ArrayList<Model> models;
    @JsonProperty("dealer_ids")
    private int[] dealerIds;

    public int getMakeId() {
        return makeId;
    }

    public ArrayList<Model> getModels() {
        return models;
    }

    public int[] getDealerIds() {
        return dealerIds;
    }

    /**
     * Model choice: the id is sent as model_id, and picks the years offered for the model.
     */
    public static class Model implements Option {
        @JsonProperty("model_id")
        private int modelId;
        @JsonProperty("model")
        private String model;

        @Override
        public String getOptionId() {
            return modelId + "";
        }

        @Override
        public String getOptionValue() {
            return model;
        }
    }
}
