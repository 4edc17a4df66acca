/*
 * Requests a standard AdMob banner and reports its lifecycle to the inherited client. The view is
 * built hidden, a load is started, and the listener forwards load success (passing the view
 * itself), load failure and close to the client. The container argument is not used here, so
 * placing and showing the banner is left to whoever receives didBannerReady.
 */
package cn.valleria.kkcore.ad.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.KKAdSettings;
import cn.valleria.kkcore.ad.agent.BannerAgent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAgent extends BannerAgent {

    private AdView adView;

    @Override
    public void loadAd(Context context, Activity mainActivity, KKAdSettings adSettings, ViewGroup adContainerView) {
        adView = new AdView(context);
        adView.setAdUnitId(adSettings.getAdmobBannerId());
        adView.setAdSize(AdSize.BANNER);
        adView.setVisibility(View.GONE);

        /** Call load ad for the new Adview */
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener is attached after the request has started. Each callback checks client for
        // null, since no client may be registered yet.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (client != null) {
                    client.didBannerReady(adView);
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (client != null) {
                    client.didBannerLoadFailed();
                }
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (client != null) {
                    client.didAdClose();
                }
            }
        });
    }

    /**
     * adView is set only by loadAd, so this must follow a loadAd call or it fails on a null
     * reference.
     */
    @Override
    public void destoryAd() {
        adView.destroy();
    }
}
