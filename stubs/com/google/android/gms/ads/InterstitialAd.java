// Stand-in for Google's ads SDK (not rebuilt): no ad network, so no interstitial ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none to show, so its listener is never called. */
    public void show() {
    }

    public void setAdListener(AdListener listener) {
    }
}
