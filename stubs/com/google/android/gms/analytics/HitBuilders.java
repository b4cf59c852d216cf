// Stand-in for the analytics SDK's hit builders, which no reachable registry serves: a screen
// view hit is a map with its type.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            // The SDK keys the hit type as "&t"; "type" here is read only by the stub Tracker.
            hit.put("type", "screenview");
            return hit;
        }
    }
}
