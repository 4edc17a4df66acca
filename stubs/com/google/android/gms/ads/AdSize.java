// Stand-in for Google Mobile Ads / AdMob (com.google.android.gms.ads): banner sizes.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
