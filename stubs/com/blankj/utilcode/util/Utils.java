// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util): holds the application for the other utils.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApp() {
        return sApplication;
    }
}
