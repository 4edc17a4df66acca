/*
 * Defines the base contract for banner ad providers, where a subclass loads an ad into a container
 * and reports the outcome through the client passed to setClient.
 */
package cn.valleria.kkcore.ad.agent;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.KKAdSettings;

public abstract class BannerAgent {

    /**
     * Remains null until setClient is called, so results can only be reported after that.
     */
    protected BannerAgentClient client;

    /**
     * 加载广告
     *
     * @param context
     * @param mainActivity    即需要启动的App自身的Activity
     * @param adSettings
     * @param adContainerView
     */
    abstract public void loadAd(Context context, Activity mainActivity, KKAdSettings adSettings, ViewGroup adContainerView);

    public void setClient(BannerAgentClient client) {
        this.client = client;
    }

    /**
     * Does nothing by default, and subclasses may override it to release their ad.
     */
    public void destoryAd() {

    }

    public interface BannerAgentClient {

        void didBannerReady(View bannerView);

        void didBannerLoadFailed();

        void didAdClose();
    }

}
