/*
 * Shows a GDT splash ad in the given container and leaves the splash page through the base
 * startMainActivity once the ad is dismissed or no ad is available.
 */
package cn.valleria.kkcore.ad.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.KKAdSettings;
import cn.valleria.kkcore.ad.agent.SplashAgent;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GDTSplashAgent extends SplashAgent implements SplashADListener {

    private SplashAD splashAD;

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView, KKAdSettings adSettings) {
        // The base call stores the Activity that next later finishes.
        super.loadAd(activity, adContainerView, adSettings);

        String appId = adSettings.getGdtAppId();
        String adPlaceId = adSettings.getGdtSplashId();
        // If either ID is missing, the ad is skipped and the main Activity opens at once.
        if (appId == null || adPlaceId == null) {
            next();
        } else {
            splashAD = new SplashAD(activity, adContainerView, appId, adPlaceId, this);
        }
    }

    private void next() {
        startMainActivity();
    }

    @Override
    public void onADDismissed() {
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        next();
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {

    }

}
