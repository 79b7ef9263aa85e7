/*
 * Jackson fills the private fields from the JSON keys named in the annotations, and the class is
 * read through its getters only. A key missing from the JSON leaves its field null, and the
 * getters return the fields unchanged.
 */
package ie.evdavia.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dealer's postal address, up to five lines, with its postcode and, in Dublin, its district.
 */
public class Address {
    @JsonProperty("address1")
    private String address1;
    @JsonProperty("address2")
    private String address2;
    @JsonProperty("address3")
    private String address3;
    @JsonProperty("address4")
    private String address4;
    @JsonProperty("address5")
    private String address5;
    @JsonProperty("postcode")
    private String postcode;
    /**
     * The snake_case JSON key maps to this camelCase field.
     */
    @JsonProperty("dublin_postcode")
    private String dublinPostcode;

    /**
     * Lines are returned as received. Blank or missing lines are not skipped or merged.
     */
    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getAddress4() {
        return address4;
    }

    public String getAddress5() {
        return address5;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getDublinPostcode() {
        return dublinPostcode;
    }
}
