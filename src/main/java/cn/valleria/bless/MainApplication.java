/*
 * Sets up process-wide state when the app starts. It configures the fragment navigation library
 * and the file downloader, and opens the greenDAO database through BlessDatabaseHelper. It then
 * trims the recent-access table and assigns static defaults read later by the splash, banner-ad
 * and refresh-footer classes. The one DaoSession created here is kept in a field and handed out by
 * getDaoSession, so every caller gets the same session on the helper's writable connection.
 */
package cn.valleria.bless;

import cn.valleria.bless.model.db.BlessDatabaseHelper;
import cn.valleria.bless.model.db.RecentResource;
import cn.valleria.greendao.gen.DaoMaster;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.kkcore.ad.KKBannerAd;
import cn.valleria.kkcore.ad.KKSplashActivity;
import cn.valleria.kkcore.app.KKBaseApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import me.yokeyword.fragmentation.Fragmentation;

public class MainApplication extends KKBaseApplication {

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private BlessDatabaseHelper databaseHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        Fragmentation.builder()
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .install();

        FileDownloader.setupOnApplicationOnCreate(this);

            databaseHelper = new BlessDatabaseHelper(this);
            //注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
            daoMaster = new DaoMaster(databaseHelper.getWritableDatabase());

            daoSession = daoMaster.newSession();

        // 近期访问表，做瘦身操作
        RecentResource.shrinkIfNeeded(this);

        // These static fields must be assigned here, during application creation, so they are set
        // before any splash or banner code reads them.
        KKSplashActivity.sMainActivityClass = MainActivity.class;
        KKSplashActivity.sDefaultSplashAgentKey = "gdt";
        KKBannerAd.DEFAULT_AGENT_KEY = "gdt";
        // These footer labels apply to every ClassicsFooter in the process: the finish label is
        // emptied, and the all-loaded state gets a fixed label.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "全部加载完成";
    }

    /**
     * Returns the single session built in onCreate; the field is null until onCreate has run.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
