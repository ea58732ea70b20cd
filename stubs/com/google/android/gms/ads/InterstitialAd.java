// Stand-in for the ad SDK's interstitial ad: the ad service is not rebuilt, and this one never has an
// ad, so its callers follow their no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** With no ad, the listener is never called. */
    public void setAdListener(AdListener listener) {
    }

    /** No ad is served. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false; in the SDK, true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    /** There is no ad to show. */
    public void show() {
    }
}
