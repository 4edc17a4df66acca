/*
 * Shows a banner ad from one of several ad networks, chosen by a weighted random pick from the
 * online "BannerRates" config or by a default key when that config is empty. The first
 * moveAdViewToViewGroup call that finds no activity set starts loading: loadAdBanner picks a key,
 * and loadAdbannerByKey builds a BannerAgent through the factory, starts it and schedules
 * validateLoadingResult. If no view has arrived by then, or the agent reports failure, the next
 * name in availableAgentNames is tried, once per load cycle. A ready view is moved into the
 * container and the client is notified. Closing the ad tears everything down and blocks re-showing
 * for 80 seconds.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.ad.agent.BannerAgent;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 支持 AdMob => Baidu => QQ
 */

public class KKBannerAd implements BannerAgent.BannerAgentClient {
    private KKBannerAdClient client;
    private Activity activity;
    private ViewGroup adBannerContainerGroupView;
    private View currentAdView;
    private BannerAgent bannerAgent;

    public static String DEFAULT_AGENT_KEY = KKAdConstants.AD_AGENT_KEY_ADMOB;
    private static final int VALIDATE_LOADING_RESULT_DELAY_INTERVAL = 20000;

    private Context context;
    private AdAgentFactory agentFactory;
    private String currentAgentName;
    private String testAgentName;
    private Date userClosedAdTime;
    private boolean hasValidatedLoadingResult = false;
    /**
     * Lowercased keys with a positive rate, in config order, used as a ring by
     * validateLoadingResult; refilled on every loadAdBanner.
     */
    private List<String> availableAgentNames = new ArrayList<>(4);
    /**
     * Bound to the looper of the thread that constructs this object, so the timeout check runs on
     * that thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            validateLoadingResult();
        }
    };

    public KKBannerAd(Context context, AdAgentFactory adAgentFactory) {
        this.context = context;
        this.agentFactory = adAgentFactory;
    }

    /**
     * Moves to the next agent in the ring at most once until destroyAd resets the flag, e.g. with
     * [admob, baidu, gdt] and current gdt, (2 + 1) % 3 = 0 gives admob. The load posts the
     * runnable again, but the flag is set right after, so that later run does nothing. A current
     * name not in the list, such as a test agent, gets no fallback.
     */
    private void validateLoadingResult() {
        if (currentAdView == null && !hasValidatedLoadingResult) {
            int currentIndex = availableAgentNames.indexOf(currentAgentName);
            if (currentIndex != -1) {
                int nextIndex = currentIndex + 1;
                nextIndex = nextIndex % availableAgentNames.size();
                String nextAgentName = availableAgentNames.get(nextIndex);
                loadAdbannerByKey(nextAgentName);

                hasValidatedLoadingResult = true;
            }
        }
    }

    public KKBannerAdClient getClient() {
        return client;
    }

    public void setClient(KKBannerAdClient client) {
        this.client = client;
    }

    public void setTestAgentName(String testAgentName) {
        this.testAgentName = testAgentName;
    }

    public interface KKBannerAdClient {
        void didBannerShowed(KKBannerAd bannerAd);
    }

    /**
     * Leaves activity null so the next moveAdViewToViewGroup starts a fresh load; userClosedAdTime
     * is kept.
     */
    public void destroyAd() {
        handler.removeCallbacks(runnable);

        this.activity = null;
        this.adBannerContainerGroupView = null;
        this.currentAdView = null;
        if (this.bannerAgent != null) {
            this.bannerAgent.destoryAd();
            this.bannerAgent = null;
        }
        this.currentAgentName = null;
        this.hasValidatedLoadingResult = false;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getCurrentAdView() {
        return currentAdView;
    }

    private void loadAdBanner() {
        OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
        String bannerRateConfigValue = onlineConfigAgent.getConfigParams(context, "BannerRates");

        if (bannerRateConfigValue == null || bannerRateConfigValue.length() == 0) {
            // The check scheduled by this load runs later on the handler, after the list below has
            // been filled.
            String key = KKBannerAd.DEFAULT_AGENT_KEY != null ? KKBannerAd.DEFAULT_AGENT_KEY : KKAdConstants.AD_AGENT_KEY_ADMOB;
            loadAdbannerByKey(key);

            availableAgentNames.clear();
            availableAgentNames.add(KKAdConstants.AD_AGENT_KEY_ADMOB);
            availableAgentNames.add(KKAdConstants.AD_AGENT_KEY_BAIDU);
            availableAgentNames.add(KKAdConstants.AD_AGENT_KEY_GDT);
        } else {
            // Value in 0..99; each rate's share is subtracted in turn, e.g.
            // "admob=50;baidu=30;gdt=20" with 65: 65 is not below 50, leaving 15, and 15 < 30
            // picks baidu. If the rates add up to less than the value, no agent is loaded.
            int randomValue = (int) (Math.random() * 100);
            String[] keyValuePairs = bannerRateConfigValue.trim().split(";");
            boolean hasLoaded = false;
            availableAgentNames.clear();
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

                    if (rate > 0) {
                        // Names with zero or negative rates are left out of the ring but still
                        // take part in the subtraction.
                        availableAgentNames.add(key.toLowerCase());
                    }

                    // The loop keeps going after a pick so that every listed name is collected.
                    if (!hasLoaded && randomValue < rate) {
                        loadAdbannerByKey(key);
                        hasLoaded = true;
                    }

                    randomValue -= rate;
                }
            }
        }
    }

    private void loadAdbannerByKey(String key) {
        // A non-empty test agent name overrides every chosen key, including fallbacks.
        if (testAgentName != null && testAgentName.length() > 0) {
            key = testAgentName;
        }

        key = key.toLowerCase();
        currentAgentName = key;
        boolean adLoading = false;

        AgentCreator agentCreator = agentFactory.getAgentCreator(key);
        if (agentCreator != null) {
            if (bannerAgent != null) {
                bannerAgent.destoryAd();   // 换用下一家前销毁上一家的广告
            }
            bannerAgent = agentCreator.createBannerAgent();
            if (bannerAgent != null) {
                bannerAgent.setClient(this);
                bannerAgent.loadAd(context, activity, agentFactory.getAdSettings(), adBannerContainerGroupView);

                adLoading = true;
            }
        }
        // With no agent created the check runs at once, so the next network is tried without
        // waiting 20 seconds.
        long delay = adLoading ? VALIDATE_LOADING_RESULT_DELAY_INTERVAL : 0;
        handler.postDelayed(runnable, delay);
    }

    public void moveAdViewToViewGroup(Activity activity, ViewGroup adContainerView) {
        if (userClosedAdTime != null) {
            // 80 * 1000 ms, so for 80 seconds after the user closes the ad nothing is shown or
            // loaded.
            if (new Date().getTime() - userClosedAdTime.getTime() < 80 * 1000) {
                return;
            } else {
                userClosedAdTime = null;
            }
        }

        // Reparents the view only when it is not already in this container, centering it with
        // wrap_content RelativeLayout params.
        if (currentAdView != null && currentAdView.getParent() != adContainerView) {
            ViewGroup adContainerViewP = (ViewGroup) currentAdView.getParent();
            if (adContainerViewP != null) {
                adContainerViewP.removeView(currentAdView);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            currentAdView.setLayoutParams(layoutParams);
            currentAdView.setVisibility(View.VISIBLE);
            adContainerView.addView(currentAdView);
        }
        // Remembered so that a banner becoming ready later goes into the latest container.
        adBannerContainerGroupView = adContainerView;
        // Activity is set before loadAdBanner because the agent's loadAd receives it.
        if (this.activity == null) {
            this.activity = activity;
            loadAdBanner();
        }

        this.activity = activity;
    }

    @Override
    public void didBannerReady(View bannerView) {
        // Only the first ready view is taken; later ones are ignored until destroyAd clears
        // currentAdView.
        if (currentAdView == null) {
            bannerView.setVisibility(View.VISIBLE);
            currentAdView = bannerView;
            if (adBannerContainerGroupView != null) {
                moveAdViewToViewGroup(activity, adBannerContainerGroupView);
            }

            if (client != null) {
                client.didBannerShowed(this);
            }
        }
    }

    @Override
    public void didBannerLoadFailed() {
        // Failure triggers the fallback at once; the pending timer then finds the flag set and
        // does nothing.
        validateLoadingResult();
    }

    @Override
    public void didAdClose() {
        if (adBannerContainerGroupView != null) {
            adBannerContainerGroupView.removeView(currentAdView);
        }
        destroyAd();

        // Stamped after destroyAd, which does not clear it.
        userClosedAdTime = new Date();
    }
}
