package ie.evdavia.model.response.options;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Year choice. The server sends years as bare numbers, each read into one YearOption; the app's
 * own entries (such as "All") are subclasses that give their own id and label.
 */
public class YearOption implements Option {
    private int year;

    public YearOption() {
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public YearOption(int year) {
        this.year = year;
    }

    @Override
    public String getOptionId() {
        return year + "";
    }

    @Override
    public String getOptionValue() {
        return year + "";
    }
}
