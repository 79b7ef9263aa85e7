/*
 * Defines the sort orders offered to the user, each with a signed numeric id and a display label,
 * exposed through the Option interface as an id string and a value text. Ascending and descending
 * pairs share a magnitude, positive for ascending and negative for descending, as with PRICE_ASC 8
 * and PRICE_DESC -8. ADDED_MOST_RECENTLY (-10) has no positive partner. getOptionArray returns the
 * options in display order and leaves out MAKE_MODEL_PRICE_ASC.
 */
package ie.evdavia.util.datastructure;

import ie.evdavia.model.response.options.Option;

public enum OrderByOption implements Option
{
    /**
     * Id 0 with the label "Sort by"; this constant is never placed in getOptionArray.
     */
    MAKE_MODEL_PRICE_ASC(0, "Sort by"),
    MAKE_MODEL_DESC(-1, "Make & Model: Descending"),
    MAKE_MODEL_ASC(1, "Make & Model: Ascending"),

    COUNTY_DESC(-5, "Location: Descending"),
    COUNTY_ASC(5, "Location: Ascending"),

    ODOMETER_DESC(-6, "Mileage: Highest First"),
    ODOMETER_ASC(6, "Mileage: Lowest First"),

    REGISTRATION_YEAR_DESC(-7, "Year: Highest First"),
    REGISTRATION_YEAR_ASC(7, "Year: Lowest First"),

    PRICE_DESC(-8, "Price: Highest First"),
    PRICE_ASC(8, "Price: Lowest First"),

    ENGINE_SIZE_DESC(-9, "Engine: Highest First"),
    ENGINE_SIZE_ASC(9, "Engine: Lowest First"),

    ADDED_MOST_RECENTLY(-10, "Added: Most Recently");


    private final int id;
    private final String text;

    OrderByOption(int id, String text)
    {
        this.id = id;
        this.text = text;
    }

    /**
     * Must equal the number of slots filled in getOptionArray: 14 constants minus
     * MAKE_MODEL_PRICE_ASC gives 13. Adding an option without raising this causes an
     * ArrayIndexOutOfBoundsException.
     */
    private static final int SIZE = 13;

    public static Option[] getOptionArray()
    {
        // A new array is built on each call, so a caller can change it without affecting other
        // callers.
        Option[] optionArray = new Option[SIZE];

        optionArray[0] = PRICE_ASC;
        optionArray[1] = PRICE_DESC;
        optionArray[2] = ADDED_MOST_RECENTLY;

        optionArray[3] = REGISTRATION_YEAR_ASC;
        optionArray[4] = REGISTRATION_YEAR_DESC;

        optionArray[5] = ODOMETER_ASC;
        optionArray[6] = ODOMETER_DESC;

        optionArray[7] = ENGINE_SIZE_ASC;
        optionArray[8] = ENGINE_SIZE_DESC;

        optionArray[9] = MAKE_MODEL_ASC;
        optionArray[10] = MAKE_MODEL_DESC;

        optionArray[11] = COUNTY_ASC;
        optionArray[12] = COUNTY_DESC;

        return optionArray;

    }

    public int getId()
    {
        return id;
    }

    public String getText()
    {
        return text;
    }


    @Override
    public String getOptionId()
    {
        // Concatenating with the empty string turns the signed id into text, for example
        // PRICE_DESC becomes "-8".
        return "" + id;
    }

    @Override
    public String getOptionValue()
    {
        return text;
    }
}
