package ie.evdavia.model.response.detail;

/**
 * A row of a car's safety section.
 */
public class Safety extends TabRow {
}
