/*
 * Sets up a Baidu banner only when both the Baidu app id and the banner id are present; otherwise
 * nothing happens and adView stays null, which destoryAd allows for. The banner is registered with
 * the app id and given a listener that reports show, failure and close to the inherited client. It
 * is then added to the supplied container, hidden and centred horizontally.
 */
package cn.valleria.kkcore.ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.ad.KKAdSettings;
import cn.valleria.kkcore.ad.agent.BannerAgent;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public class BaiduBannerAgent extends BannerAgent {

    private AdView adView;

    @Override
    public void loadAd(Context context, Activity mainActivity, KKAdSettings adSettings, ViewGroup adContainerView) {
        if (adSettings.getBaiduAppId() != null
                && adSettings.getBaiduBannerId() != null) {

            AdView.setAppSid(mainActivity, adSettings.getBaiduAppId());
            adView = new AdView(mainActivity, adSettings.getBaiduBannerId());
            /**
             * 设置监听器
             */
            adView.setListener(new AdViewListener() {

                public void onAdSwitch() {
                }

                // Readiness is reported on show rather than in onAdReady, so the client hears
                // about the view only once Baidu has displayed it.
                public void onAdShow(JSONObject info) {
                    if (client != null) {
                        client.didBannerReady(adView);
                    }
                }

                public void onAdReady(AdView adView) {
                }

                public void onAdFailed(String reason) {
                    if (client != null) {
                        client.didBannerLoadFailed();
                    }
                }

                public void onAdClick(JSONObject info) {
                }

                @Override
                public void onAdClose(JSONObject jsonObject) {
                    if (client != null) {
                        client.didAdClose();
                    }
                }
            });

            // The centring rule only takes effect when adContainerView is a RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);
            // 将adView添加到父控件中
            adView.setVisibility(View.GONE);
            // Unlike the other banner agents, this one attaches the view to the container itself,
            // but the view stays GONE until other code changes its visibility.
            adContainerView.addView(adView);
        }
    }

    @Override
    public void destoryAd() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
