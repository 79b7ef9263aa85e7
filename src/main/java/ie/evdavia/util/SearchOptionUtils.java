/*
 * Builds the Option arrays that back search choice lists. Most variants put a default entry at
 * index 0 that uses the given default text as both its id and its value, then append the real
 * items after it.
 */
package ie.evdavia.util;

import ie.evdavia.model.response.options.Option;
import ie.evdavia.model.response.options.YearOption;

import java.util.ArrayList;

public class SearchOptionUtils {

	private SearchOptionUtils() {
		
	}

	public static YearOption[] createYearOptionArray(ArrayList<Integer> yearsList, String defaultValue) {

		// One slot more than the list size, for the default entry at index 0.
		YearOption[] yearOptionsArray = new YearOption[yearsList.size() + 1];
		
		// creating first default year option
		
		YearOption defaultYearOption = new YearOption() {

			@Override
			public String getOptionId() {
				return defaultValue;
			}

			@Override
			public String getOptionValue() {
				return defaultValue;
			}

		};
		
		yearOptionsArray[0] = defaultYearOption;

		for(int i = 0; i < yearsList.size(); i++) {

			// Unboxing into a final local lets each anonymous YearOption capture its own year.
			final int year = yearsList.get(i);

			// Items shift by one, so the list [2019, 2020] with default "Any" gives the ids "Any",
			// "2019" and "2020".
			yearOptionsArray[i+1] = new YearOption() {

				@Override
				public String getOptionId() {
					return year+"";
				}

				@Override
				public String getOptionValue() {
					return year+"";
				}

			};
		}
		
		return yearOptionsArray;
	}

	/**
	 * Get the array of options adding a default option
	 */
	public static <T> Option[] getOptionArray(ArrayList<T> options, String defaultValue) {

		Option[] optionArray = new Option[options.size() + 1];

		Option option = new Option() {

			@Override
			public String getOptionId() {
				return defaultValue;
			}

			@Override
			public String getOptionValue() {
				return defaultValue;
			}
		};

		optionArray[0] = option;

		for(int i = 0; i < options.size(); i++) {

			// Each element is cast to Option at run time, so an element of any other type throws
			// ClassCastException.
			optionArray[i+1] = (Option) options.get(i);
		}

		return optionArray;
	}

	/**
	 * Create an Option Array
	 */
	public static <T> Option[] getOptionArray(ArrayList<T> options) {

		// Unlike the overload above, there is no default entry, so index i maps directly to list
		// item i.
		Option[] optionArray = new Option[options.size()];

		for(int i = 0; i < options.size(); i++) {

			optionArray[i] = (Option) options.get(i);
		}

		return optionArray;
	}

}
