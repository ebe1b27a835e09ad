// Stand-in for the ad SDK (ads are not rebuilt): an ad request, carries nothing, and its builder.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
