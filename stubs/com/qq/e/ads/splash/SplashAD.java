// Stand-in for GDT / Tencent ads SDK (com.qq.e): a splash ad. No ad network here, so it answers
// asynchronously, on the main looper, that no ad is available.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, final SplashADListener listener) {
        // The container and IDs are ignored; nothing is ever shown.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError("no ad")));
    }
}
