/*
 * Launch screen that, for non-pro apps on manufacturers not listed in the
 * "IgnoreSplashManufactures" config, loads a splash ad from a network chosen by a weighted random
 * pick from "AdSplashRates", or from sDefaultSplashAgentKey when that config is empty. Otherwise
 * it goes straight on. The host sets the static fields before launch. When an agent is loaded,
 * this activity does not jump itself; the agent is given the main activity class and receives
 * pause and resume events. An intent extra of false makes every exit just finish without starting
 * the main activity.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.R;
import cn.valleria.kkcore.ad.agent.SplashAgent;
import cn.valleria.kkcore.app.KKBaseApplication;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class KKSplashActivity extends Activity {
    private SplashAgent splashAgent;
    private boolean shouldStartMainActivity = true;

    /**
     * Must be set by the host before launch whenever the main activity is to be started, since it
     * is used directly in the Intent.
     */
    public static Class sMainActivityClass;
    public static final String INTENT_SHOULD_START_MAIN_ACTIVITY = "INTENT_SHOULD_START_MAIN_ACTIVITY";
    /**
     * Used only when the "AdSplashRates" config is empty.
     */
    public static String sDefaultSplashAgentKey = KKAdConstants.AD_AGENT_KEY_GDT;
    public static String sTestAgentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kk_splash);

        ImageView logoImageView = (ImageView)findViewById(R.id.bottomIcon);
        logoImageView.setImageDrawable(AppUtils.getAppIcon());

        shouldStartMainActivity = getIntent().getBooleanExtra(INTENT_SHOULD_START_MAIN_ACTIVITY, true);

        if (shouldShowSplash()) {
            showSplash();
        } else {
            jump2MainActivity();
        }
	}

    /**
     * Entries are split on commas untrimmed and matched exactly against the lowercased
     * manufacturer, so the list must be lowercase with no spaces.
     */
    private boolean shouldShowSplash() {
        boolean show = false;
        KKBaseApplication app = (KKBaseApplication)getApplication();
        if (!app.isPro())
        {
            show = true;
            String ignoreManufactures = OnlineConfigAgent.getInstance().getConfigParams(this, "IgnoreSplashManufactures");
            if (!TextUtils.isEmpty(ignoreManufactures))
            {
                String[] strArray = ignoreManufactures.split(",");
                Set<String> strSet = new HashSet<>(Arrays.asList(strArray));

                String manuStr = Build.MANUFACTURER.toLowerCase();      // 小写
                if (strSet.contains(manuStr))
                {
                    show = false;
                }
            }
        }
        else
        {
            show = false;
        }

        return show;
    }

    private void showSplash() {
        OnlineConfigAgent onlineConfigAgent = OnlineConfigAgent.getInstance();
        String adRatesConfigValue = onlineConfigAgent.getConfigParams(this, "AdSplashRates");

        if (adRatesConfigValue == null || adRatesConfigValue.length() == 0) {
            loadSplashAdByAgentKey(sDefaultSplashAgentKey);
        } else {
            // Value in 0..99, reduced by each rate in turn until it falls below one, e.g.
            // "gdt=60;baidu=40" with 75 leaves 15 after gdt, and 15 < 40 picks baidu.
            int randomValue = (int) (Math.random() * 100);
            String[] keyValuePairs = adRatesConfigValue.trim().split(";");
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
                      loadSplashAdByAgentKey(key);
                      break;
                    }

                    randomValue -= rate;
                }
            }

            // Covers the case where no key was picked; isFinishing guards against jumping twice
            // when loadSplashAdByAgentKey has already jumped.
            if (splashAgent == null && !isFinishing()) {
                jump2MainActivity();
            }
        }
    }

    private void jump2MainActivity() {
        if (this.shouldStartMainActivity) {
            Intent intent = new Intent(this, KKSplashActivity.sMainActivityClass);
            startActivity(intent);
        }
        // Finishes either way so the splash never stays in the back stack.
        finish();
    }

    private void loadSplashAdByAgentKey(String key) {
        String agentKey = key;
        // A non-empty test agent name overrides the picked key.
        if (sTestAgentName != null && sTestAgentName.length() > 0) {
            agentKey = sTestAgentName;
        }

        KKBaseApplication app = (KKBaseApplication)this.getApplicationContext();
        AdAgentFactory factory = app.getAdAgentFactory();
        AgentCreator agentCreator = factory.getAgentCreator(agentKey.toLowerCase());

        if (agentCreator != null) {
            splashAgent = agentCreator.createSplashAgent();

            if (splashAgent != null) {
                if (shouldStartMainActivity) {
                    splashAgent.setMainActivityClass(sMainActivityClass);
                }

                Context appContext = this.getApplicationContext();
                String appPackageName = appContext.getPackageName();
                // The container is looked up by the resource name "adsRl" in the app's own
                // package.
                int adsContainerViewId = getResources().getIdentifier("adsRl", "id", appPackageName);
                RelativeLayout adsParent = (RelativeLayout) this.findViewById(adsContainerViewId);

                splashAgent.loadAd(this, adsParent, factory.getAdSettings());
            }
        }

        // Unknown key or no agent created falls straight through to the main activity.
        if (splashAgent == null) {
            jump2MainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAgent != null) {
            splashAgent.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashAgent != null) {
            splashAgent.onActivityResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽 back 键和 home 键

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Consuming these keys keeps the user from leaving the splash with back while the ad
            // runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
