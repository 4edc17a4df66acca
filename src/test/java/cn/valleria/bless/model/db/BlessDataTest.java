/*
 * Robolectric tests of RecentResource against the application's greenDAO session. One checks that
 * re-adding a record for the same pageType and typeKeyId replaces the earlier row instead of
 * adding another. The other checks that shrinkIfNeeded trims 801 rows down to the 500 newest. Both
 * read the results back through RecentRecordDao, ordered by CreateTime.
 */
package cn.valleria.bless.model.db;

import static org.junit.Assert.assertEquals;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.RecentRecordDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlessDataTest {

    /**
     * The cast needs Robolectric to build MainApplication as the test application; any other
     * application class fails here with ClassCastException.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final DaoSession session = app.getDaoSession();

    @Test
    public void addingARecentRecordReplacesTheSamePage() {
        RecentResource.addRecentRecord(app, new RecentRecord(null, 2L, 1L, null, "春联", "精选对联", new Date(1000)));
        RecentResource.addRecentRecord(app, new RecentRecord(null, 3L, 1L, null, "祝酒词", "祝酒词", new Date(2000)));
        // This has the same pageType 2 and typeKeyId 1 as the first add but time 3000, so two rows
        // must remain and the page's row must carry the new time.
        RecentResource.addRecentRecord(app, new RecentRecord(null, 2L, 1L, null, "春联", "精选对联", new Date(3000)));

        List<RecentRecord> records = session.getRecentRecordDao().queryBuilder()
                .orderDesc(RecentRecordDao.Properties.CreateTime).list();
        assertEquals(2, records.size());
        assertEquals(2L, (long) records.get(0).getPageType());
        assertEquals(3000L, records.get(0).getCreateTime().getTime());
        assertEquals(3L, (long) records.get(1).getPageType());
    }

    @Test
    public void shrinkKeepsTheNewest500Of801() {
        List<RecentRecord> records = new ArrayList<>();
        for (long i = 1; i <= 801; i++) {
            // Giving record i the time of i seconds makes creation order follow i, so the oldest
            // rows are those with the smallest typeKeyId.
            records.add(new RecentRecord(null, 3L, i, null, "祝酒词" + i, "祝酒词", new Date(i * 1000)));
        }
        RecentRecordDao dao = session.getRecentRecordDao();
        dao.insertInTx(records);

        RecentResource.shrinkIfNeeded(app);

        assertEquals(500, dao.count());
        RecentRecord oldest = dao.queryBuilder().orderAsc(RecentRecordDao.Properties.CreateTime).limit(1).unique();
        // 801 minus 500 means 301 rows are dropped, keys 1 to 301, so the oldest row kept is key
        // 302.
        assertEquals(302L, (long) oldest.getTypeKeyId());
    }
}
