/*
 * Maps FavoriteRecord objects to the five-column FavoriteRecord table for greenDAO. Every field is
 * a boxed type, so each one is bound only when non-null and is read back as null when the column
 * is NULL. recordId is the primary key: hasKey reports whether it is set, and after an insert
 * updateKeyAfterInsert stores the row id there. createTime travels as a long of epoch milliseconds
 * in both directions.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.valleria.bless.model.entity.FavoriteRecord;

/**
 * DAO for table "FavoriteRecord" (in the form greenDAO 3.2.2 generates).
 */
public class FavoriteRecordDao extends AbstractDao<FavoriteRecord, Long> {

    public static final String TABLENAME = "FavoriteRecord";

    /**
     * Properties of entity FavoriteRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 4 match the cursor offsets used by readEntity and are one less
         * than the bind slots.
         */
        public final static Property RecordId = new Property(0, Long.class, "recordId", true, "recordId");
        public final static Property PageType = new Property(1, Long.class, "pageType", false, "pageType");
        public final static Property TypeKeyId = new Property(2, Long.class, "typeKeyId", false, "typeKeyId");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property CreateTime = new Property(4, java.util.Date.class, "createTime", false, "createTime");
    }

    public FavoriteRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteRecord entity) {
        // All slots start as NULL here, so any field skipped below is written as NULL, including a
        // null recordId on insert.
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

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // A Date is stored as its getTime value, and reading rebuilds it with new Date from
            // the same long, so the round trip keeps millisecond precision.
            stmt.bindLong(5, createTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteRecord entity) {
        // Must bind the same slots as the DatabaseStatement overload above, because greenDAO may
        // call either one.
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

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, matching the nullable Long recordId.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavoriteRecord readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong has no way to return null for
        // a NULL column.
        FavoriteRecord entity = new FavoriteRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // recordId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pageType
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // typeKeyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteRecord entity, int offset) {
        // Overwrites every field of the given entity, setting null wherever the row holds NULL.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageType(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTypeKeyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteRecord entity, long rowId) {
        // Gives a record that was inserted with no id the row id the database returned, so that
        // later updates and deletes can find it.
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteRecord entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteRecord entity) {
        // A null recordId means the record has not been stored with a key yet.
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
