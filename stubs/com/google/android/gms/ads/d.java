// Stand-in for the ad SDK (ads are not rebuilt): an ad request, carries nothing.
package com.google.android.gms.ads;

public final class d {
}
