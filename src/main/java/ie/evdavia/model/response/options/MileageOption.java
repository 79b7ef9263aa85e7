package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Mileage choice: the raw mileage string is the id and mileage_text is the label.
 */
public class MileageOption implements Option {
	@JsonProperty("mileage")
	private String mileage;
	@JsonProperty("mileage_text")
	private String mileageText;
	/**
	 * @return the mileage
	 */
	public String getMileage() {
		return mileage;
	}
	/**
	 * @param mileage
	 *            the mileage to set
	 */
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	/**
	 * @return the mileageText
	 */
	public String getMileageText() {
		return mileageText;
	}
	/**
	 * @param mileageText
	 *            the mileageText to set
	 */
	public void setMileageText(String mileageText) {
		this.mileageText = mileageText;
	}
	@Override
	public String getOptionId() {
		// Returned exactly as received and never parsed. It is null when the "mileage" key is
		// absent.
		return mileage;
	}
	@Override
	public String getOptionValue() {
		return mileageText;
	}
}
