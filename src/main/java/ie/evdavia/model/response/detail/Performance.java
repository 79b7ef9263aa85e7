package ie.evdavia.model.response.detail;

/**
 * A row of a car's performance section.
 */
public class Performance extends TabRow {
}
