// Stand-in for the ad SDK's request, which no reachable registry serves: it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    /**
     * The SDK's Builder also takes keywords and test devices; this one only builds an empty
     * request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
