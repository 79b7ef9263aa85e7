package ie.evdavia.model.response.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A row of one of a car's specification sections. A row with a rating (a number, shown as stars
 * in the colour named by color) shows it instead of its value.
 */
public abstract class TabRow {
    @JsonProperty("title")
    private String title;
    @JsonProperty("value")
    private String value;
    @JsonProperty("color")
    private String color;
    @JsonProperty("max_rating")
    private String maxRating;
    @JsonProperty("rating")
    private String rating;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

    public String getMaxRating() {
        return maxRating;
    }

    public String getRating() {
        return rating;
    }
}
