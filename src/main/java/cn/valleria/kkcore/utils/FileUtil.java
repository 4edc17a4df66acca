/*
 * Reads asset files whole, as UTF-8 text or as an object that Gson parses from JSON.
 */
package cn.valleria.kkcore.utils;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static String loadAssetFileAsString(AssetManager assetManager, String fileName) throws IOException {
        // try-with-resources closes the asset stream on success and on an IOException.
        try (InputStream in = assetManager.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Chunks of up to 8192 bytes are joined first and decoded only at the end, so a
            // character split across chunks stays intact.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static <T> T loadAssetJsonFileAsObject(AssetManager assetManager, String fileName, Class<T> clazz) throws IOException {
        // Gson returns null for an empty file.
        return new Gson().fromJson(loadAssetFileAsString(assetManager, fileName), clazz);
    }
}
