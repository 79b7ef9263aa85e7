/*
 * Jackson fills the id and the gearbox name from a transmission object. The Option getters return
 * the id as decimal text and the name unchanged.
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Gearbox choice: the id is sent as transmission_type_id.
 */
public class TransmissionOption implements Option {
    @JsonProperty("transmission_type_id")
    private int transmissionTypeId;
    @JsonProperty("transmission_type")
    private String transmissionType;

    @Override
    public String getOptionId() {
        return transmissionTypeId + "";
    }

    @Override
    public String getOptionValue() {
        return transmissionType;
    }
}
