/*
 * Jackson fills the id and the fuel name from a fuel type object, and the Option getters return
 * them as text.
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fuel type choice: the id is sent as fuel_type_id.
 */
public class FuelTypeOption implements Option {
    @JsonProperty("fuel_type_id")
    private int fuelTypeId;
    @JsonProperty("fuel_type")
    private String fuelType;

    @Override
    public String getOptionId() {
        // An absent fuel_type_id yields "0".
        return fuelTypeId + "";
    }

    @Override
    public String getOptionValue() {
        return fuelType;
    }
}
