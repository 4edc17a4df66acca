// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util): delete and copy one file.
package com.blankj.utilcode.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    // true when no file is left at the path
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return !file.exists() || file.isFile() && file.delete();
    }

    // copies src over dest, making dest's folder; true on success
    public static boolean copyFile(String srcFilePath, String destFilePath) {
        File destFile = new File(destFilePath);
        destFile.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcFilePath);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
