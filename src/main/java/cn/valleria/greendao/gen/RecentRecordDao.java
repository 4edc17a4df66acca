/*
 * Maps RecentRecord objects to the seven-column RecentRecord table for greenDAO. bindValues fills
 * slots 1 to 7 in the order recordId, pageType, typeKeyId, typeKeyString, title, pageTypeName and
 * createTime, skipping nulls, and readEntity reads the same columns from cursor offsets 0 to 6,
 * turning NULL into null. recordId is the primary key; it may be null before an insert and is
 * filled from the row id afterward. createTime is kept as epoch milliseconds.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.valleria.bless.model.entity.RecentRecord;

/**
 * DAO for table "RecentRecord" (in the form greenDAO 3.2.2 generates).
 */
public class RecentRecordDao extends AbstractDao<RecentRecord, Long> {

    public static final String TABLENAME = "RecentRecord";

    /**
     * Properties of entity RecentRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "recordId");
        public final static Property PageType = new Property(1, Long.class, "pageType", false, "pageType");
        public final static Property TypeKeyId = new Property(2, Long.class, "typeKeyId", false, "typeKeyId");
        /**
         * typeKeyString sits at ordinal 3 between the numeric key and the title, which shifts
         * title, pageTypeName and createTime to 4, 5 and 6 compared with FavoriteRecordDao.
         */
        public final static Property TypeKeyString = new Property(3, String.class, "typeKeyString", false, "typeKeyString");
        public final static Property Title = new Property(4, String.class, "title", false, "title");
        public final static Property PageTypeName = new Property(5, String.class, "pageTypeName", false, "pageTypeName");
        public final static Property CreateTime = new Property(6, java.util.Date.class, "createTime", false, "createTime");
    }

    public RecentRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentRecord entity) {
        // Clearing resets every slot to NULL, so a record keyed only by typeKeyString leaves slot
        // 3 NULL and one keyed only by typeKeyId leaves slot 4 NULL.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindLong(2, pageType);
        }

        Long typeKeyId = entity.getTypeKeyId();
        if (typeKeyId != null) {
            stmt.bindLong(3, typeKeyId);
        }

        String typeKeyString = entity.getTypeKeyString();
        if (typeKeyString != null) {
            stmt.bindString(4, typeKeyString);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String pageTypeName = entity.getPageTypeName();
        if (pageTypeName != null) {
            stmt.bindString(6, pageTypeName);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Slot 7 takes createTime.getTime(), a long count of milliseconds that readEntity
            // turns back into a Date.
            stmt.bindLong(7, createTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentRecord entity) {
        // Must stay identical to the DatabaseStatement overload above, slot for slot.
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }

        Long pageType = entity.getPageType();
        if (pageType != null) {
            stmt.bindLong(2, pageType);
        }

        Long typeKeyId = entity.getTypeKeyId();
        if (typeKeyId != null) {
            stmt.bindLong(3, typeKeyId);
        }

        String typeKeyString = entity.getTypeKeyString();
        if (typeKeyString != null) {
            stmt.bindString(4, typeKeyString);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String pageTypeName = entity.getPageTypeName();
        if (pageTypeName != null) {
            stmt.bindString(6, pageTypeName);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is NULL, which keeps the null meaning of
        // the Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentRecord readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, columns 0 to 6 fill the constructor arguments in order, and any
        // NULL column becomes a null argument.
        RecentRecord entity = new RecentRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pageType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // typeKeyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeKeyString
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pageTypeName
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentRecord entity, int offset) {
        // Refills an existing entity in place; any NULL column clears the matching field to null
        // instead of leaving its old value.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageType(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTypeKeyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTypeKeyString(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPageTypeName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecentRecord entity, long rowId) {
        // Stores the insert's row id in recordId and returns it as the entity key.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentRecord entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentRecord entity) {
        // Only a non-null recordId counts as a key, so greenDAO's save updates records that have
        // an id and inserts the rest.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
