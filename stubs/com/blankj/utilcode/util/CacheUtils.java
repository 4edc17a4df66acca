// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util): the default file cache, folder
// "cacheUtils" in the app's cache folder; clear() deletes its files.
package com.blankj.utilcode.util;

import java.io.File;

public class CacheUtils {
    private final File cacheDir;

    private CacheUtils(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static CacheUtils getInstance() {
        return new CacheUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
    }

    public boolean clear() {
        File[] files = cacheDir.listFiles();
        boolean cleared = true;
        if (files != null) {
            for (File file : files) {
                cleared &= file.delete();
            }
        }
        return cleared;
    }
}
