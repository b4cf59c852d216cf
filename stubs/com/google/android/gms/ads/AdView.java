// Stand-in for the ad SDK's banner view, which no reachable registry serves: an empty view that
// logs each ad it is asked to load, and shows none.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    /**
     * The SDK reads the ad size and unit id from these XML attributes; here they only reach View.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK, no listener is ever called back.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd");
    }
}
