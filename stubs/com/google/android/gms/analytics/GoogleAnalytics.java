// Stand-in for the analytics SDK's entry point, which no reachable registry serves: it hands out
// trackers that log their hits, and sends nothing.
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

    public Logger getLogger() {
        // setLogLevel ignores the level here, while the SDK's logger applies it to its own log
        // output.
        return new Logger() {
            @Override
            public void setLogLevel(int level) {
            }
        };
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public Tracker newTracker(int configResId) {
        // The SDK reads tracker settings from this XML resource. The stub never opens it and only
        // names the tracker after the resource id.
        return new Tracker("xml:" + configResId);
    }
}
