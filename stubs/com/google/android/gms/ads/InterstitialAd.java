// Stand-in for the ad SDK's full-screen ad, which no reachable registry serves: it logs what it
// is asked to do, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    /**
     * The context is dropped here.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The SDK throws IllegalStateException when loadAd comes before setAdUnitId; here a missing id
     * only logs "null".
     */
    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "loadAd " + adUnitId);
    }

    /**
     * The SDK shows only a loaded ad; this logs even when nothing was loaded.
     */
    public void show() {
        Log.i("InterstitialAd", "show " + adUnitId);
    }
}
