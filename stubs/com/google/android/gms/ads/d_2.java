// Stand-in for the ad SDK's ad request and its builder; the request carries nothing.
package com.google.android.gms.ads;

public class d_2 {

    public static class a_2 {

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
