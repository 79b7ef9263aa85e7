package ie.evdavia;

import com.google.android.gms.analytics.Tracker;

/**
 * The <code>Interface</code> for an <code>Application</code>
 * to represent any multi-use class for all Tracker/Analytics usings.
 *
 */
public interface TrackerApplication {

    /**
     * Provide a {@link com.google.android.gms.analytics.Tracker} for all analytics
     * and event tracking.
     *
     * @return {@link com.google.android.gms.analytics.Tracker}
     */
    Tracker getTracker();
}
