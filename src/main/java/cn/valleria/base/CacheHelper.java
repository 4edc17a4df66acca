/*
 * Empties the app's cache directory recursively while leaving the directory itself in place.
 */
package cn.valleria.base;

import android.content.Context;

import java.io.File;

public class CacheHelper {

    /**
     * 清空应用的缓存目录
     */
    public static void deleteCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                // Contents are deleted first because File.delete removes a directory only when it
                // is empty.
                file.delete();
            }
        }
    }
}
