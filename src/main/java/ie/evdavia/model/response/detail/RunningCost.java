package ie.evdavia.model.response.detail;

/**
 * A row of a car's running costs section.
 */
public class RunningCost extends TabRow {
}
