/*
 * Loads an AdMob interstitial and shows it as soon as it arrives, then tells the inherited
 * listener that it is showing. When loading fails, the AdMob error code is passed on instead.
 */
package cn.valleria.kkcore.ad.interstitial;

import android.content.Context;

import cn.valleria.kkcore.ad.KKAdSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 使用Google SDK加载广告并展示
 */
public class AdmobInterstitialAgent extends InterstitialAgent {

    private InterstitialAd interstitialAd;

    public AdmobInterstitialAgent(Context context, KKAdSettings adSettings) {
        super(context, adSettings);
    }

    @Override
    public void showInterstitialWhenReady() {
        super.showInterstitialWhenReady();
        // The InterstitialAd is created once and reused. Later calls keep its unit id and only
        // replace its listener and issue a fresh request.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adSettings.getAdmobInterstitialId());
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                // onAdShowing is sent even when the isLoaded check above fails and nothing is
                // shown.
                if (listener != null) {
                    listener.onAdShowing();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.onAdFailedToLoad(errorCode);
                }
                super.onAdFailedToLoad(errorCode);
            }
        });

        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }
}
