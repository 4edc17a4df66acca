/*
 * Shows at most one interstitial per showAdIfNeeded call, using a network chosen by a weighted
 * random pick from the "InterstitialRates" online config. Both network agents are created up front
 * and report back to this object. If the chosen one fails to load before any interstitial has
 * shown, the other network is asked once. hasShowedInterstitial and hasValidatedLoadingResult are
 * never reset here, so that fallback can happen at most once per instance.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.ad.interstitial.AdmobInterstitialAgent;
import cn.valleria.kkcore.ad.interstitial.BaiduInterstitialAgent;
import cn.valleria.kkcore.ad.interstitial.InterstitialAgent;
import cn.valleria.kkcore.ad.interstitial.InterstitialAgentListener;

import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * 支持 AdMob => Baidu
 */

public class KKInterstitialAd implements InterstitialAgentListener {
    /**
     * Records which network was asked last, so validateLoadingResult can switch to the other one.
     */
    private enum KKInterstitialAdType {
        KKInterstitialAdTypeNone,
        KKInterstitialAdTypeAdmob,
        KKInterstitialAdTypeBaidu,
    }
    private KKInterstitialAdType interstitialAdType = KKInterstitialAdType.KKInterstitialAdTypeNone;

    private InterstitialAgent admobAgent;
    private InterstitialAgent baiduAgent;
    private boolean hasShowedInterstitial;
    private boolean hasValidatedLoadingResult = false;
    private Context context;

    public KKInterstitialAd(Context context, KKAdSettings adSettings) {
        this.context = context;

        admobAgent = new AdmobInterstitialAgent(context, adSettings);
        admobAgent.setListener(this);

        baiduAgent = new BaiduInterstitialAgent(context, adSettings);
        baiduAgent.setListener(this);
    }

    /**
     * With type None neither network is tried, yet the flag is still set, which uses up the single
     * fallback.
     */
    private void validateLoadingResult() {
        if (!hasShowedInterstitial && !hasValidatedLoadingResult) {
            if (interstitialAdType == KKInterstitialAdType.KKInterstitialAdTypeAdmob) {
                showBaiduInterstitial();
            } else if (interstitialAdType == KKInterstitialAdType.KKInterstitialAdTypeBaidu) {
                showAdmobInterstitial();
            }

            hasValidatedLoadingResult = true;
        }
    }

    /**
     * Empty config returns false and shows nothing. For "admob=30;baidu=20" a value of 40 leaves
     * 10 after admob, and 10 < 20 picks baidu, returning true; 60 picks none and returns false. A
     * picked key matching neither network still returns true.
     */
    public boolean showAdIfNeeded() {
        OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
        String interstitialRateConfigValue = onlineConfigAgent.getConfigParams(context, "InterstitialRates");
        boolean needShowInterstitial = false;
        if (interstitialRateConfigValue == null || interstitialRateConfigValue.length() == 0) {
        } else {
            int randomValue = (int) (Math.random() * 100);
            String[] keyValuePairs = interstitialRateConfigValue.trim().split(";");
            for (String keyValuePair : keyValuePairs) {
                String[] kv = keyValuePair.split("=");
                if (kv.length == 2) {
                    String key = kv[0].trim();
                    int rate;
                    try {
                        rate = Integer.parseInt(kv[1].trim());
                    } catch (NumberFormatException e) {
                        continue;   // 跳过不是数字的比例
                    }
                    if (randomValue < rate) {
                        needShowInterstitial = true;
                        showInterstitialByKey(key);
                        break;
                    }

                    randomValue -= rate;
                }
            }
        }
        return needShowInterstitial;
    }
    /**
     * Keys are matched ignoring case; any other key is silently ignored.
     */
    private void showInterstitialByKey(String key) {
        if (key.equalsIgnoreCase(KKAdConstants.AD_AGENT_KEY_ADMOB)) {
            showAdmobInterstitial();
        } else if (key.equalsIgnoreCase(KKAdConstants.AD_AGENT_KEY_BAIDU)) {
            showBaiduInterstitial();
        }
    }

    private void showAdmobInterstitial() {
        admobAgent.showInterstitialWhenReady();
        this.interstitialAdType = KKInterstitialAdType.KKInterstitialAdTypeAdmob;
    }

    private void showBaiduInterstitial() {
        baiduAgent.showInterstitialWhenReady();
        this.interstitialAdType = KKInterstitialAdType.KKInterstitialAdTypeBaidu;
    }

    @Override
    public void onAdShowing() {
        this.hasShowedInterstitial = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        validateLoadingResult();
    }
}
