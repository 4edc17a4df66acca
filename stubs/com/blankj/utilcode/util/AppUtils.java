// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util): name and icon of the app that Utils holds.
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class AppUtils {

    public static String getAppName() {
        ApplicationInfo info = Utils.getApp().getApplicationInfo();
        return info.loadLabel(Utils.getApp().getPackageManager()).toString();
    }

    public static Drawable getAppIcon() {
        PackageManager packageManager = Utils.getApp().getPackageManager();
        return Utils.getApp().getApplicationInfo().loadIcon(packageManager);
    }
}
