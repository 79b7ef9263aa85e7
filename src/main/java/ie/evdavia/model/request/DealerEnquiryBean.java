/*
 * Overrides EnquiryBean's getIdParam so the id parameter name becomes "dealer_id".
 */
package ie.evdavia.model.request;

public class DealerEnquiryBean extends EnquiryBean {

    private static final String PARAM_DEALER_ID = "dealer_id";

    @Override
    protected String getIdParam() {
        return PARAM_DEALER_ID;
    }
}
