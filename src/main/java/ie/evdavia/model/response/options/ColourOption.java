/*
 * Jackson fills the id and the colour name from a colour object, and both Option getters return
 * text.
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Colour choice: the id is sent as colour_id.
 */
public class ColourOption implements Option {
    @JsonProperty("colour_id")
    private int colourId;
    @JsonProperty("colour")
    private String colour;

    @Override
    public String getOptionId() {
        // Id 7 returns "7", and an absent colour_id returns "0".
        return colourId + "";
    }

    @Override
    public String getOptionValue() {
        return colour;
    }
}
