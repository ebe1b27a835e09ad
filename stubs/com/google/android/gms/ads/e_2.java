// Stand-in for the ad SDK (ads are not rebuilt): the ad request builder.
package com.google.android.gms.ads;

public class e_2 {

    public e_2() {
    }

    public d a() {
        return new d();
    }
}
