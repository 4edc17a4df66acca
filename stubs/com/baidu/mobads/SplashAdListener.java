// Stand-in for Baidu Mobads SDK (com.baidu.mobads): the splash ad's listener.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
