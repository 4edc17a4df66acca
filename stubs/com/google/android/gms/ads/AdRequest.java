// Stand-in for Google Mobile Ads / AdMob (com.google.android.gms.ads): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
