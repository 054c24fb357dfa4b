// Stand-in for Google's ads SDK (not rebuilt): onAdClosed() is called when an interstitial closes.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
