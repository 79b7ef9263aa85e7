/*
 * Gives each choice an id string and a display value.
 */
package ie.evdavia.model.response.options;

public interface Option {
	String getOptionId();
	String getOptionValue();
}
