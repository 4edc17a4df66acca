/*
 * Shows a Baidu splash ad in the given container and starts the main activity when the ad is done.
 * It starts the main activity at once when no splash id is configured or the ad fails. A dismissal
 * and the host activity's pause and resume share the canJumpImmediately flag, so the jump happens
 * only when the ad is closed and the splash screen is in the foreground.
 */
package cn.valleria.kkcore.ad.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.KKAdSettings;
import cn.valleria.kkcore.ad.agent.SplashAgent;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

public class BaiduSplashAgent extends SplashAgent {

    private SplashAd baiduSplashAd;
    /**
     * False while the splash activity is paused or before its first resume; set to true by a
     * resume or by a dismissal that had to wait.
     */
    private boolean canJumpImmediately = false;

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView, KKAdSettings adSettings) {
        super.loadAd(activity, adContainerView, adSettings);

        SplashAd.setAppSid(activity, adSettings.getBaiduAppId());
        String baiduSplashPlaceId = adSettings.getBaiduSplashId();
        if (baiduSplashPlaceId == null) {
            jump2MainActivity();
        } else {
            final SplashAdListener listener = new SplashAdListener() {
                @Override
                public void onAdDismissed() {
                    Log.i("RSplashActivity", "onAdDismissed");
                    jumpWhenCanClick();
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.i("RSplashActivity", "onAdFailed");
                    jump2MainActivity();
                }

                @Override
                public void onAdPresent() {
                    Log.i("RSplashActivity", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.i("RSplashActivity", "onAdClick");
                }
            };
            // 开屏广告展示在传入的容器中
            baiduSplashAd = new SplashAd(activity, adContainerView, listener, baiduSplashPlaceId,
                    true);
        }
    }

    /**
     * Example: the ad is clicked and the activity pauses, so the flag is false; the later
     * dismissal only sets the flag, and the next onActivityResume sees true and starts the main
     * activity. A dismissal while the activity is resumed finds the flag true and starts it right
     * away.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startMainActivity();
        } else {
            canJumpImmediately = true;
        }

    }

    @Override
    public void jump2MainActivity() {
        startMainActivity();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        canJumpImmediately = false;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

}
