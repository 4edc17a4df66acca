/*
 * Holds an interstitial ad's context, settings and listener for subclasses.
 * showInterstitialWhenReady does nothing here and is left for subclasses to override.
 */
package cn.valleria.kkcore.ad.interstitial;

import android.content.Context;

import cn.valleria.kkcore.ad.KKAdSettings;

public class InterstitialAgent {

    protected Context context;
    protected KKAdSettings adSettings;

    /**
     * Null until setListener is called.
     */
    protected InterstitialAgentListener listener;

    public InterstitialAgent(Context context, KKAdSettings adSettings) {
        this.context = context;
        this.adSettings = adSettings;
    }

    public InterstitialAgentListener getListener() {
        return listener;
    }

    public void setListener(InterstitialAgentListener listener) {
        this.listener = listener;
    }

    public void showInterstitialWhenReady() {

    }
}
