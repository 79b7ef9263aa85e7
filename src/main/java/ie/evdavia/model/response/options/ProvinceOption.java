/*
 * Jackson reads province_id and province from a province object, and the Option getters return
 * them as text.
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Province choice.
 */
public class ProvinceOption implements Option {
    @JsonProperty("province_id")
    private int provinceId;
    @JsonProperty("province")
    private String province;

    @Override
    public String getOptionId() {
        // An absent province_id gives "0".
        return provinceId + "";
    }

    @Override
    public String getOptionValue() {
        return province;
    }
}
