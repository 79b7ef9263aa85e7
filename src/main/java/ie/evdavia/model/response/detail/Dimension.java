package ie.evdavia.model.response.detail;

/**
 * A row of a car's dimensions section.
 */
public class Dimension extends TabRow {
}
