/*
 * Application base that sets up the shared utility library and one ad agent factory when the
 * process starts.
 */
package cn.valleria.kkcore.app;

import android.app.Application;

import cn.valleria.kkcore.ad.AdAgentFactory;

import com.blankj.utilcode.util.Utils;

public class KKBaseApplication extends Application {
    private AdAgentFactory adAgentFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any Utils.getApp() call, such as the store links in KKHelper.
        Utils.init(this);
        adAgentFactory = new AdAgentFactory(this);
    }

    /**
     * 是否已购买专业版：本应用没有购买，因此总是 false
     */
    public boolean isPro() {
        return false;
    }

    public AdAgentFactory getAdAgentFactory() {
        return adAgentFactory;
    }
}
