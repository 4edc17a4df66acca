/*
 * Mutable holder of per-network app and ad unit IDs, filled once by AdAgentFactory.getAdSettings
 * and exposed through plain getters.
 */
package cn.valleria.kkcore.ad;

public class KKAdSettings {
    /**
     * Each field holds what getAdConfigId returned for its pair of online key and resource name,
     * e.g. admobBannerId from "AdmobBannerId" or else resource ads_google_banner_id.
     */
    private String admobBannerId;
    private String admobInterstitialId;
    /**
     * Baidu has an app ID plus banner, splash and interstitial placement IDs, read from resources
     * named ads_baidu_*_place_id when online config lacks them.
     */
    private String baiduAppId;
    private String baiduBannerId;
    private String baiduSplashId;
    private String baiduInterstitialId;
    /**
     * GDT IDs use online keys spelled with uppercase GDT, such as GDTBannerId, unlike the
     * camel-case field names.
     */
    private String gdtAppId;
    private String gdtBannerId;
    private String gdtSplashId;
    private String gdtInterstitialId;
    /**
     * Xm has app, banner and splash IDs but no interstitial ID; Admob has no app or splash ID.
     */
    private String xmAppId;
    private String xmBannerId;
    private String xmSplashId;

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getBaiduBannerId() {
        return baiduBannerId;
    }

    public void setBaiduBannerId(String baiduBannerId) {
        this.baiduBannerId = baiduBannerId;
    }

    public String getBaiduInterstitialId() {
        return baiduInterstitialId;
    }

    public void setBaiduInterstitialId(String baiduInterstitialId) {
        this.baiduInterstitialId = baiduInterstitialId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getGdtBannerId() {
        return gdtBannerId;
    }

    public void setGdtBannerId(String gdtBannerId) {
        this.gdtBannerId = gdtBannerId;
    }

    public String getGdtSplashId() {
        return gdtSplashId;
    }

    public void setGdtSplashId(String gdtSplashId) {
        this.gdtSplashId = gdtSplashId;
    }

    public String getGdtInterstitialId() {
        return gdtInterstitialId;
    }

    public void setGdtInterstitialId(String gdtInterstitialId) {
        this.gdtInterstitialId = gdtInterstitialId;
    }

    /**
     * The Baidu splash accessors sit apart from the other Baidu ones; the factory sets this field
     * from online key BaiduSplashId.
     */
    public String getBaiduSplashId() {
        return baiduSplashId;
    }

    public void setBaiduSplashId(String baiduSplashId) {
        this.baiduSplashId = baiduSplashId;
    }

    public String getXmAppId() {
        return xmAppId;
    }

    public void setXmAppId(String xmAppId) {
        this.xmAppId = xmAppId;
    }

    public String getXmBannerId() {
        return xmBannerId;
    }

    public void setXmBannerId(String xmBannerId) {
        this.xmBannerId = xmBannerId;
    }

    public String getXmSplashId() {
        return xmSplashId;
    }

    public void setXmSplashId(String xmSplashId) {
        this.xmSplashId = xmSplashId;
    }
}
