/*
 * Each section's array is read into a list of its own TabRow subclass. Every row therefore shares
 * the same five keys, and the subclass only records which section it came from. The getters hand
 * out these same list objects, not copies.
 */
package ie.evdavia.model.response.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A car's specification sections. A section missing from the JSON is an empty list.
 */
public class Tabs {
    @JsonProperty("performance")
    private List<Performance> performance = new ArrayList<>();
    @JsonProperty("running_costs")
    private List<RunningCost> runningCosts = new ArrayList<>();
    @JsonProperty("dimensions")
    private List<Dimension> dimensions = new ArrayList<>();
    @JsonProperty("safety")
    private List<Safety> safety = new ArrayList<>();

    public List<Performance> getPerformance() {
        return performance;
    }

    public List<RunningCost> getRunningCosts() {
        return runningCosts;
    }

    public List<Dimension> getDimensions() {
        return dimensions;
    }

    public List<Safety> getSafety() {
        return safety;
    }
}
