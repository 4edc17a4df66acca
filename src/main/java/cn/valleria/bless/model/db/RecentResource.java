/*
 * Maintains the recent-history table through the application's greenDAO session. addRecentRecord
 * keeps at most one row per page type and key id by deleting any match before saving, so
 * revisiting an item replaces its old row. shrinkIfNeeded trims the table by creation time.
 */
package cn.valleria.bless.model.db;

import android.content.Context;

import cn.valleria.bless.MainApplication;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.RecentRecordDao;

import java.util.Date;

import org.greenrobot.greendao.database.Database;

public class RecentResource {

    public static void addRecentRecord(Context context, RecentRecord recentRecord) {
        if (recentRecord != null) {
            RecentRecordDao recentRecordDao = ((MainApplication)context.getApplicationContext())
                    .getDaoSession().getRecentRecordDao();
            // unique() expects at most one match, which holds while rows are added only through
            // this method, since each add removes the earlier match first.
            RecentRecord exist = recentRecordDao.queryBuilder()
                    .where(RecentRecordDao.Properties.PageType.eq(recentRecord.getPageType()),
                            RecentRecordDao.Properties.TypeKeyId.eq(recentRecord.getTypeKeyId()))
                    .unique();
            if (exist != null) {
                recentRecordDao.delete(exist);
            }
            // A null time is filled with the current time so the record still sorts by createTime
            // when the table is trimmed.
            if (recentRecord.getCreateTime() == null) {
                recentRecord.setCreateTime(new Date());
            }
            recentRecordDao.save(recentRecord);
        }
    }

    // Once the table grows past MAX_COUNT, keep only the newest MIN_COUNT records.
    public static void shrinkIfNeeded(Context context) {
        final int MAX_COUNT = 800;
        final int MIN_COUNT = 500;
        DaoSession daoSession = ((MainApplication)context.getApplicationContext()).getDaoSession();

        long count = daoSession.getRecentRecordDao().count();
        // At 800 rows nothing happens; at 801 the delete keeps the 500 newest by createTime and
        // removes 301.
        if (count <= MAX_COUNT)
            return;
        final String TableRecentRecord = "RecentRecord";
        final String sql = "DELETE FROM %s WHERE recordId NOT IN (SELECT recordId FROM %s ORDER BY createTime DESC LIMIT ?)";
        String sqlToExec = String.format(sql, TableRecentRecord, TableRecentRecord);
        Database db = daoSession.getDatabase();

        // If the delete throws, the stack trace is printed and endTransaction runs without the
        // success mark, so no rows are removed.
        try {
            db.beginTransaction();
            db.execSQL(sqlToExec, new Object[]{MIN_COUNT});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
