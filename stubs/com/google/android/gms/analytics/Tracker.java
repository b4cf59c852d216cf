// Stand-in for the analytics SDK's tracker, which no reachable registry serves: it logs each hit
// with the screen name set before it through android.util.Log, and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * The flag is ignored here, while the SDK turns advertising id collection on or off.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * The SDK merges the tracker's fields into the hit and sends it; here only the type and screen
     * name are logged.
     */
    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + hit.get("type") + ": " + screenName);
    }
}
