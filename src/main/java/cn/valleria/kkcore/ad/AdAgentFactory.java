/*
 * Builds and holds the ad setup: a name-keyed registry of AgentCreator instances, one KKBannerAd
 * bound to this factory, and a lazily built set of ad IDs. getAdSettings parses the online config
 * string under "AdIds" as JSON once. For each ID it takes the online value, or falls back to a
 * string resource named for it. The result is cached, so only the first call reads either source.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.ad.baidu.BaiduAgentCreator;
import cn.valleria.kkcore.ad.gdt.GdtAgentCreator;
import cn.valleria.kkcore.utils.ResourceHelper;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAgentFactory {
    private Context context;
    /**
     * Keyed by the KKAdConstants names; the constructor fills only the baidu and gdt keys, so
     * other names return null from getAgentCreator until they are registered.
     */
    private Map<String, AgentCreator> creators;
    private KKAdSettings adSettings;
    private KKBannerAd bannerAd;

    public AdAgentFactory(Context context) {
        this.creators = new HashMap<>(5);
        this.context = context;

        this.creators.put(KKAdConstants.AD_AGENT_KEY_BAIDU, new BaiduAgentCreator());
        this.creators.put(KKAdConstants.AD_AGENT_KEY_GDT, new GdtAgentCreator());
        // Created after both creators are put, so any lookup it makes through this factory already
        // finds them.
        this.bannerAd = new KKBannerAd(context, this);
    }

    public KKBannerAd getBannerAd() {
        return bannerAd;
    }

    public AgentCreator getAgentCreator(String agentName) {
        return this.creators.get(agentName);
    }
    /**
     * Replaces any creator already under the same name, including the two built-in ones.
     */
    public void registerAgentCreator(String agentName, AgentCreator agentCreator) {
        this.creators.put(agentName, agentCreator);
    }
    public KKAdSettings getAdSettings() {
        if (adSettings == null) {
            adSettings = new KKAdSettings();
            // Stays null when the online string is absent or not valid JSON, which sends every ID
            // below to its resource fallback.
            JSONObject onlineAdIdRoot = null;
            String onlineConfigAdIds = OnlineConfigAgent.getInstance().getConfigParams(context, "AdIds");
            if (onlineConfigAdIds != null) {
                try {
                    onlineAdIdRoot = new JSONObject(onlineConfigAdIds);
                } catch (JSONException e) {
                }
            }
            adSettings.setAdmobBannerId(getAdConfigId(onlineAdIdRoot, "AdmobBannerId", "ads_google_banner_id"));
            adSettings.setAdmobInterstitialId(getAdConfigId(onlineAdIdRoot, "AdmobInterstitialId", "ads_google_interstitial_id"));
            adSettings.setBaiduAppId(getAdConfigId(onlineAdIdRoot, "BaiduAppId", "ads_baidu_app_id"));
            adSettings.setBaiduBannerId(getAdConfigId(onlineAdIdRoot, "BaiduBannerId", "ads_baidu_banner_place_id"));
            adSettings.setBaiduInterstitialId(getAdConfigId(onlineAdIdRoot, "BaiduInterstitialId", "ads_baidu_interstitial_place_id"));
            adSettings.setBaiduSplashId(getAdConfigId(onlineAdIdRoot, "BaiduSplashId", "ads_baidu_splash_place_id"));
            adSettings.setGdtAppId(getAdConfigId(onlineAdIdRoot, "GDTAppId", "ads_gdt_app_id"));
            adSettings.setGdtBannerId(getAdConfigId(onlineAdIdRoot, "GDTBannerId", "ads_gdt_banner_id"));
            adSettings.setGdtInterstitialId(getAdConfigId(onlineAdIdRoot, "GDTInterstitialId", "ads_gdt_interstitial_id"));
            adSettings.setGdtSplashId(getAdConfigId(onlineAdIdRoot, "GDTSplashId", "ads_gdt_splash_id"));
            adSettings.setXmAppId(getAdConfigId(onlineAdIdRoot, "XmAppId", "ads_xm_app_id"));
            adSettings.setXmBannerId(getAdConfigId(onlineAdIdRoot, "XmBannerId", "ads_xm_banner_id"));
            adSettings.setXmSplashId(getAdConfigId(onlineAdIdRoot, "XmSplashId", "ads_xm_splash_id"));
        }
        return adSettings;
    }

    private String getAdConfigId(JSONObject onlineRoot, String onlineKey, String resConfigName) {
        String configId = null;
        if (onlineRoot != null) {
            try {
                // Throws when the key is missing, leaving configId null; e.g. a root of
                // {"GDTAppId":"x"} yields x for GDTAppId but a resource lookup for every other
                // key.
                configId = onlineRoot.getString(onlineKey);
            } catch (JSONException e) {
            }
        }
        if (configId == null) {
            configId = ResourceHelper.getStringResourceByName(context, resConfigName);
        }
        return configId;
    }
}
