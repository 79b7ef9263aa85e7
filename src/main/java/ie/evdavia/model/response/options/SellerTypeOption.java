package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Seller-type choice: seller is the id and seller_value is the label.
 */
public class SellerTypeOption implements Option{
	@JsonProperty("seller")
    private String seller;
	@JsonProperty("seller_value")	
    private String sellerValue;
	/**
     * @return the seller
     */
    public String getSeller() {
	    return seller;
    }
	/**
     * @param seller
     *            the seller to set
     */
    public void setSeller(String seller) {
	    this.seller = seller;
    }
	/**
     * @return the sellerValue
     */
    public String getSellerValue() {
	    return sellerValue;
    }
	/**
     * @param sellerValue
     *            the sellerValue to set
     */
    public void setSellerValue(String sellerValue) {
	    this.sellerValue = sellerValue;
    }
	@Override
	public String getOptionId() {
		// Both Option methods return null when their key is absent from the JSON.
		return this.seller;
	}
	@Override
	public String getOptionValue() {
		return this.sellerValue;
	}
}
