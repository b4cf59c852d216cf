// Stand-in for the analytics SDK's logger, which no reachable registry serves.
package com.google.android.gms.analytics;

public interface Logger {

    void setLogLevel(int level);

    /**
     * Only VERBOSE is defined here; the SDK's LogLevel also has INFO, WARNING and ERROR.
     */
    class LogLevel {
        public static final int VERBOSE = 0;
    }
}
