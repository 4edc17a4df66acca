package cn.valleria.bless.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.bless.model.entity.FavoriteRecord;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.greendao.gen.BlessingDao;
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

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final DaoSession session = app.getDaoSession();

    private List<Blessing> groupPage(int offset) {
        // the query of BlessItemListFragment.doLoadMore
        return session.getBlessingDao().queryBuilder()
                .where(BlessingDao.Properties.GroupId.eq(1))
                .limit(30)
                .offset(offset).list();
    }

    @Test
    public void groupIsReadThirtyAPage() {
        long total = session.getBlessingDao().queryBuilder().where(BlessingDao.Properties.GroupId.eq(1)).count();
        List<Blessing> first = groupPage(0);
        List<Blessing> rest = groupPage(first.size());
        assertEquals(30, first.size());
        assertTrue(rest.size() > 0 && rest.size() < 30);
        assertEquals(total, first.size() + rest.size());
        assertTrue(first.get(29).getPoemId() < rest.get(0).getPoemId());
        assertEquals(1, rest.get(0).getGroupId());
    }

    @Test
    public void favoritesJoinNewestFirst() {
        long[] poemIds = {3, 40, 7};
        for (int i = 0; i < poemIds.length; i++) {
            session.getFavoriteRecordDao().save(new FavoriteRecord(null, 1L, poemIds[i], "祝福语", new Date(1000L * (i + 1))));
        }
        // the query of BlessFavoriteFragment.doLoadMore
        String sql = " join FavoriteRecord F on T.poemId=F.typeKeyId order by F.createTime desc limit ? offset ?";
        List<Long> ids = new ArrayList<>();
        for (Blessing blessing : session.getBlessingDao().queryRawCreate(sql, 30, 0).list()) {
            ids.add(blessing.getPoemId());
            assertTrue(blessing.getContent().length() > 0);
        }
        assertEquals(java.util.Arrays.asList(7L, 40L, 3L), ids);
        assertEquals(1, session.getBlessingDao().queryRawCreate(sql, 30, 2).list().size());
    }

    @Test
    public void addingARecentRecordReplacesTheSamePage() {
        RecentResource.addRecentRecord(app, new RecentRecord(null, 2L, 1L, null, "春联", "精选对联", new Date(1000)));
        RecentResource.addRecentRecord(app, new RecentRecord(null, 3L, 1L, null, "祝酒词", "祝酒词", new Date(2000)));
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
            records.add(new RecentRecord(null, 3L, i, null, "祝酒词" + i, "祝酒词", new Date(i * 1000)));
        }
        RecentRecordDao dao = session.getRecentRecordDao();
        dao.insertInTx(records);

        RecentResource.shrinkIfNeeded(app);

        assertEquals(500, dao.count());
        RecentRecord oldest = dao.queryBuilder().orderAsc(RecentRecordDao.Properties.CreateTime).limit(1).unique();
        assertEquals(302L, (long) oldest.getTypeKeyId());
    }
}
