/*
 * Overrides EnquiryBean's getIdParam so the id parameter name is "ad_id".
 */
package ie.evdavia.model.request;

public class AdEnquiryBean extends EnquiryBean {

    private static final String PARAM_AD_ID = "ad_id";

    @Override
    protected String getIdParam() {
        return PARAM_AD_ID;
    }
}
