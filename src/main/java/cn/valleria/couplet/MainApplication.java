/*
 * Sets up application-wide state. It initializes Sugar ORM when the process starts and terminates
 * it in onTerminate. It also lazily creates and caches two shared objects: the detail HTML
 * template read from assets and an IdiomTableLoader.
 */
package cn.valleria.couplet;

import android.app.Application;
import android.util.Log;

import cn.valleria.base.FileUtil;
import cn.valleria.couplet.model.handler.IdiomTableLoader;

import com.orm.SugarContext;

import java.io.IOException;

public class MainApplication extends Application {
    private IdiomTableLoader idiomTableLoader;
    private String templateHTML;

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

    public String getTemplateHTML() {
        // Read only once. After an IOException the cached empty string is non-null, so later calls
        // return it without retrying the read.
        if (null == templateHTML) {
            try {
                templateHTML = FileUtil.loadAssetFileAsString(getAssets(), "data/detail.htm");
            } catch (IOException e) {
                Log.e("IdiomWebViewActivity", "open html failed.");
                templateHTML = "";
            }
        }

        return templateHTML;
    }

    public IdiomTableLoader getIdiomTableLoader() {
        // Created on first request and then returned to every later caller.
        if (null == idiomTableLoader) {
            idiomTableLoader = new IdiomTableLoader();
        }

        return idiomTableLoader;
    }
}
