/*
 * Downloads GIF URLs into a gif folder under the app's cache directory and reports the saved path
 * through LoadTaskListener. Each URL maps to one fixed file named by the MD5 of the URL. Because
 * of that mapping, filePathForUrl can tell whether an earlier download has already finished before
 * load is called.
 */
package cn.valleria.bless.model.handler;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

/**
 * GIF 图像加载：下载到应用缓存目录，已下载的直接使用本地文件
 */
public class GifLoader {
    private String cacheDir;

    public GifLoader(Context context) {
        cacheDir = context.getCacheDir().getAbsolutePath() + "/gif/";
    }

    /**
     * The suffix check ignores case, so "a.GIF" passes, while a URL with a query after the
     * extension does not.
     */
    public boolean isGif(String url) {
        return url.toLowerCase().endsWith(".gif");
    }

    /**
     * 已下载的本地文件路径，未下载则为 null
     */
    public String filePathForUrl(String url) {
        String path = localPath(url);
        return new File(path).exists() ? path : null;
    }

    /**
     * Starts a download every time it is called, because it does not look for an existing file
     * itself; only completion reaches the listener.
     */
    public void load(final String url, final LoadTaskListener listener) {
        FileDownloader.getImpl().create(url)
                .setPath(localPath(url))
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        listener.didLoaded(url, task.getTargetFilePath());
                    }
                })
                .start();
    }

    private String localPath(String url) {
        return cacheDir + FileDownloadUtils.md5(url) + ".gif";
    }

    public interface LoadTaskListener {
        void didLoaded(String url, String filePath);
    }
}
