// Stand-in for Google's ads SDK (not rebuilt): an ad request that no ad network ever answers.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
