// Stand-in for Google Mobile Ads / AdMob (com.google.android.gms.ads): an ad's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
