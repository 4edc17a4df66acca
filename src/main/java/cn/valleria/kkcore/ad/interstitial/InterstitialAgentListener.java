/*
 * Callbacks an interstitial agent uses to report a load failure or that its ad is showing.
 */
package cn.valleria.kkcore.ad.interstitial;

public interface InterstitialAgentListener {

    void onAdFailedToLoad(int errorCode);

    void onAdShowing();
}
