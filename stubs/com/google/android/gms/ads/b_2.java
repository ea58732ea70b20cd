// Stand-in for the ad SDK's ad listener.
package com.google.android.gms.ads;

public abstract class b_2 {

    /** Called when an ad is closed. */
    public void a() {
    }
}
