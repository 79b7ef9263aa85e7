/*
 * Jackson fills both fields from a body type object, and the two Option getters expose them.
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body type choice: the id is sent as body_type_id.
 */
public class BodyTypeOption implements Option {
    @JsonProperty("body_type_id")
    private int bodyTypeId;
    @JsonProperty("body_type")
    private String bodyType;

    @Override
    public String getOptionId() {
        // Returns the int id as decimal text, so a missing key gives "0".
        return bodyTypeId + "";
    }

    @Override
    public String getOptionValue() {
        return bodyType;
    }
}
