/*
 * Provides the base for splash-screen ad providers. loadAd records the splash Activity, and
 * startMainActivity later opens the configured main Activity class, if one is set, and then
 * finishes that splash Activity.
 */
package cn.valleria.kkcore.ad.agent;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.KKAdSettings;

public abstract class SplashAgent {

    // 准备跳转
    private Activity activity;

    /**
     * 启动的Activity
     */
    private Class mainActivityClass;

    public void setMainActivityClass(Class mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    public void jump2MainActivity() {

    }

    public void onActivityResume() {

    }

    public void onActivityPause() {

    }

    public void loadAd(Activity activity, ViewGroup adContainerView, KKAdSettings adSettings) {
        this.activity = activity;
    }

    /**
     * 启动Activity，并且退出Splash页
     */
    public void startMainActivity() {
        // Clearing activity after finish turns repeated calls, such as from several ad callbacks,
        // into no-ops.
        if (activity != null) {
            // Without a main class set, the splash page still finishes.
            if (mainActivityClass != null) {
                activity.startActivity(new Intent(activity, getMainActivityClass()));
            }
            activity.finish();
            activity = null;
        }
    }

    public Class getMainActivityClass() {
        return mainActivityClass;
    }

}
