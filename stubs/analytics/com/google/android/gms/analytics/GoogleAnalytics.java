/*
 * Stand-in for Google Analytics (its classes are not served to this build): nothing is sent over
 * the network; each tracker keeps the hits it is given.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The configuration resource is not read: a stand-in tracker has nothing to configure. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
