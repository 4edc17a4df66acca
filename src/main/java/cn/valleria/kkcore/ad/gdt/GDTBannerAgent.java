/*
 * Creates a GDT banner only when both the GDT app id and the banner id are set, starts loading it,
 * and hands the received view to the inherited client. The container argument is not used. The
 * inner listener reads client and bannerView from the enclosing agent when its callbacks fire.
 */
package cn.valleria.kkcore.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.KKAdSettings;
import cn.valleria.kkcore.ad.agent.BannerAgent;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class GDTBannerAgent extends BannerAgent {

    private BannerView bannerView;

    @Override
    public void loadAd(Context context, Activity mainActivity, KKAdSettings adSettings, ViewGroup adContainerView) {
        if (adSettings.getGdtAppId() != null
                && adSettings.getGdtBannerId() != null) {
            // bannerView is left null when either id is missing, which destoryAd checks for.
            bannerView = new BannerView(mainActivity,
                    ADSize.BANNER,
                    adSettings.getGdtAppId(),
                    adSettings.getGdtBannerId());

            // 设置广告轮播时间，单位为s
            bannerView.setRefresh(40);
            bannerView.setADListener(new KKBannerAdListener());

            // The listener is set before loadAD so that the receive and no-ad callbacks reach it.
            bannerView.loadAD();
        }
    }

    @Override
    public void destoryAd() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    private class KKBannerAdListener extends AbstractBannerADListener {

        /**
         * A failed load is only logged; unlike the other banner agents, this one makes no
         * didBannerLoadFailed call to the client.
         */
        @Override
        public void onNoAD(AdError adError) {
            Log.i("AD_DEMO", "BannerNoAD，error message=" + adError.getErrorMsg());
        }

        @Override
        public void onADReceiv() {
            Log.i("AD_DEMO", "ONBannerReceive");
            if (client != null) {
                client.didBannerReady(bannerView);
            }
        }

        @Override
        public void onADClosed() {
            super.onADClosed();
            if (client != null) {
                client.didAdClose();
            }
        }
    }
}
