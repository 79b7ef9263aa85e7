/*
 * Holds one doors choice, which Jackson fills from "doors" and "doors_text".
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DoorsOption implements Option {
	@JsonProperty("doors")
	private int doors;
	@JsonProperty("doors_text")
	private String doorsText;
	/**
	 * @return the doors
	 */
	public int getDoors() {
		return doors;
	}
	/**
	 * @return the doorsText
	 */
	public String getDoorsText() {
		return doorsText;
	}
	@Override
	public String getOptionId() {
		// The count becomes the id as a decimal string; for example, 5 gives "5".
		return doors + "";
	}
	@Override
	public String getOptionValue() {
		return doorsText;
	}
}
