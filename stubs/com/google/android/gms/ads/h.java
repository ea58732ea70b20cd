// Stand-in for the ad SDK's interstitial ad: the ad service is not rebuilt, and this one never has an
// ad, so its callers follow their no-ad path.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener; with no ad it is never called. */
    public void a(b_2 listener) {
    }

    /** Loads a request: no ad is served. */
    public void a(d_2 request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Whether an ad is loading: never. */
    public boolean b() {
        return false;
    }

    /** Shows the ad: there is none to show. */
    public void c() {
    }
}
