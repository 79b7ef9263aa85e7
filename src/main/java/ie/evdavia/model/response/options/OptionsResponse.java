/*
 * Holds the lists of choices that a client can pick from, such as make, model, body type, fuel,
 * engine, mileage, transmission, colour, doors, seller type, province and location, along with
 * external links, service options and an insurance quote link. Jackson fills each private field
 * from the JSON key named in its @JsonProperty, because the class has no setters. A key that is
 * absent from the JSON leaves its field null, so callers must check each list for null as well as
 * for being empty.
 */
package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonProperty;

import ie.evdavia.model.response.ExternalLink;
import ie.evdavia.model.response.ServiceOption;

import java.util.ArrayList;

public class OptionsResponse {
	/**
	 * Each list holds one concrete type that implements Option, so callers can read its id and
	 * value without knowing the kind of choice.
	 */
	@JsonProperty("make_options")
	private ArrayList<MakeOption> makeOptions;
	@JsonProperty("model_options")
	private ArrayList<ModelOption> modelOptions;
	@JsonProperty("body_type_options")
	private ArrayList<BodyTypeOption> bodyTypeOptions;
	@JsonProperty("fuel_type_options")
	private ArrayList<FuelTypeOption> fuelTypeOptions;
	@JsonProperty("engine_options")
	private ArrayList<EngineOption> engineOptions;
	@JsonProperty("mileage_options")
	private ArrayList<MileageOption> mileageOptions;
	@JsonProperty("transmission_options")
	private ArrayList<TransmissionOption> transmissionOptions;
	@JsonProperty("colour_options")
	private ArrayList<ColourOption> colourOptions;
	@JsonProperty("doors_options")
	private ArrayList<DoorsOption> doorsOptions;
	@JsonProperty("seller_type_options")
	private ArrayList<SellerTypeOption> sellerTypeOptions;
	@JsonProperty("province_options")
	private ArrayList<ProvinceOption> provinceOptions;
	@JsonProperty("location_options")
	private ArrayList<LocationOption> locationOptions;
	/**
	 * ExternalLink and ServiceOption come from the parent response package rather than from this
	 * options package.
	 */
	@JsonProperty("external_links")
	private ArrayList<ExternalLink> externalLinks;
	@JsonProperty("service_options")
	private ArrayList<ServiceOption> serviceOptions;
	/**
	 * The key name is plural, but the field holds a single Link object rather than a list.
	 */
	@JsonProperty("insurance_quote_links")
	private Link insuranceQuoteLink;
	
	/**
	 * @return the makeOptions
	 */
	public ArrayList<MakeOption> getMakeOptions() {
		// Each getter returns the stored list itself, so a change a caller makes to it also
		// changes this response.
		return makeOptions;
	}
	/**
	 * @return the modelOptions
	 */
	public ArrayList<ModelOption> getModelOptions() {
		return modelOptions;
	}
	/**
	 * @return the bodyTypeOptions
	 */
	public ArrayList<BodyTypeOption> getBodyTypeOptions() {
		return bodyTypeOptions;
	}
	/**
	 * @return the fuelTypeOptions
	 */
	public ArrayList<FuelTypeOption> getFuelTypeOptions() {
		return fuelTypeOptions;
	}
	/**
	 * @return the engineOptions
	 */
	public ArrayList<EngineOption> getEngineOptions() {
		return engineOptions;
	}
	/**
	 * @return the mileageOptions
	 */
	public ArrayList<MileageOption> getMileageOptions() {
		return mileageOptions;
	}
	/**
	 * @return the transmissionOptions
	 */
	public ArrayList<TransmissionOption> getTransmissionOptions() {
		return transmissionOptions;
	}
	/**
	 * @return the colourOptions
	 */
	public ArrayList<ColourOption> getColourOptions() {
		return colourOptions;
	}
	/**
	 * @return the doorsOptions
	 */
	public ArrayList<DoorsOption> getDoorsOptions() {
		return doorsOptions;
	}
	/**
	 * @return the sellerTypeOptions
	 */
	public ArrayList<SellerTypeOption> getSellerTypeOptions() {
		return sellerTypeOptions;
	}
	/**
	 * @return the provinceOptions
	 */
	public ArrayList<ProvinceOption> getProvinceOptions() {
		return provinceOptions;
	}
	/**
	 * @return the locationOptions
	 */
	public ArrayList<LocationOption> getLocationOptions() {
		return locationOptions;
	}
	/**
	 * @return the externalLinks
	 */
	public ArrayList<ExternalLink> getExternalLinks() {
		return externalLinks;
	}
	/**
	 * @return the serviceOptions
	 */
	public ArrayList<ServiceOption> getServiceOptions() {
		return serviceOptions;
	}
	/**
	 * @return the insuranceQuoteLink
	 */
	public Link getInsuranceQuoteLink() {
		return insuranceQuoteLink;
	}
}
