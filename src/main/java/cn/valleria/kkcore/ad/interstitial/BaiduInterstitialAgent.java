/*
 * Requests a Baidu interstitial on each call and shows it once it is ready, reporting showing or
 * failure to the inherited listener.
 */
package cn.valleria.kkcore.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import cn.valleria.kkcore.ad.KKAdSettings;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

public class BaiduInterstitialAgent extends InterstitialAgent {

    private InterstitialAd baiduInterstitial;

    public BaiduInterstitialAgent(Context context, KKAdSettings adSettings) {
        super(context, adSettings);
    }

    @Override
    public void showInterstitialWhenReady() {
        super.showInterstitialWhenReady();

        // 创建Interstitial广告对象
        InterstitialAd.setAppSid(context, adSettings.getBaiduAppId());
        // Each call makes a new ad object, which replaces the previous one held in
        // baiduInterstitial.
        baiduInterstitial = new InterstitialAd(context, adSettings.getBaiduInterstitialId());
        // 设置监听器
        baiduInterstitial.setListener(new InterstitialAdListener() {

            public void onAdReady() {
                // showAd needs an Activity, so the context given to the constructor must be an
                // Activity or this cast throws ClassCastException.
                Activity activity = (Activity) context;
                baiduInterstitial.showAd(activity); // 展示广告
                if (listener != null) {
                    listener.onAdShowing();
                }
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdDismissed() {
            }

            public void onAdFailed(String reason) {
                if (listener != null) {
                    // Baidu supplies only a reason string, so failures are reported with the fixed
                    // code -1 and the reason is dropped.
                    listener.onAdFailedToLoad(-1);
                }
            }

            public void onAdClick(InterstitialAd ad) {
            }
        });
        /**
         * 发送广告请求 ，广告返回成功后会回调 [onAdReady()] ，若失败会回调
         * [onAdFailed(String)]。
         */
        baiduInterstitial.loadAd();
    }
}
