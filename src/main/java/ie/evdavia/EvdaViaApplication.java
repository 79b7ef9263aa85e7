/*
 * Provides one lazily created analytics Tracker for the whole app: the first getTracker call
 * builds it from the global_tracker XML and turns on secure transport, and later calls return that
 * same instance. The method is synchronized, so concurrent first calls cannot build two trackers.
 */
package ie.evdavia;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nordavex.evdavia.R;

/**
 * The Class EvdaViaApplication.
 */
public class EvdaViaApplication extends Application implements TrackerApplication {
	/**
	 * The constant TAG.
	 */
	public static final String TAG = "EvdaViaApplication";
	
	/**
	 * The m tracker.
	 */
	private Tracker mTracker;
	
	@Override
	public synchronized Tracker getTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			mTracker = analytics.newTracker(R.xml.global_tracker);
			mTracker.setUseSecure(true);
		}
		return mTracker;
	}
}
