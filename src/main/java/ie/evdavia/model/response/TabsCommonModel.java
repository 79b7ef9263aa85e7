package ie.evdavia.model.response;

/**
 * One row of a car's specification sections (performance, running costs, dimensions, safety), as
 * the shared list adapter shows it.
 */
public class TabsCommonModel {
    private String title;
    private String value;
    private String color;
    private String maxRating;
    private String rating;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMaxRating(String maxRating) {
        this.maxRating = maxRating;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
