// Stand-in for Baidu Mobads SDK (com.baidu.mobads): an interstitial ad. No ad network here, so
// a load answers asynchronously, on the main looper, that no ad is available.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public static void setAppSid(Context context, String appSid) {
    }

    public InterstitialAd(Context context, String placeId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed("no ad");
            }
        });
    }

    public void showAd(Activity activity) {
        // never reached: no ad is ever ready
    }
}
