/*
 * Stand-in for Google Analytics (its classes are not served to this build): records each hit,
 * with the current screen name, instead of sending it.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    public void setUseSecure(boolean useSecure) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>(hit);
        if (screenName != null) {
            recorded.put("screenName", screenName);
        }
        hits.add(recorded);
    }
}
