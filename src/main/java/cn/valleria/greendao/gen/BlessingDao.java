/*
 * Maps Blessing objects to and from the three-column Blessing table for greenDAO. bindValues
 * writes poemId, groupId and content into statement slots 1 to 3, and readEntity reads them back
 * from cursor offsets 0 to 2. Properties supplies the column names for query builders, and poemId
 * is the primary key.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.valleria.bless.model.entity.Blessing;

/**
 * DAO for table "Blessing" (in the form greenDAO 3.2.2 generates).
 */
public class BlessingDao extends AbstractDao<Blessing, Long> {

    public static final String TABLENAME = "Blessing";

    /**
     * Properties of entity Blessing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PoemId = new Property(0, long.class, "poemId", true, "poemId");
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "groupId");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
    }

    public BlessingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Blessing entity) {
        // Clearing first resets every slot to NULL, so a null content simply stays unbound and is
        // stored as NULL rather than keeping a value from an earlier entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPoemId());
        stmt.bindLong(2, entity.getGroupId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Blessing entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPoemId());
        stmt.bindLong(2, entity.getGroupId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so poemId sits at offset
        // + 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Blessing readEntity(Cursor cursor, int offset) {
        Blessing entity = new Blessing( //
            cursor.getLong(offset + 0), // poemId
            cursor.getLong(offset + 1), // groupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Blessing entity, int offset) {
        entity.setPoemId(cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Blessing entity, long rowId) {
        // Copies the row id returned by the insert into poemId, so the object carries the key the
        // database used.
        entity.setPoemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Blessing entity) {
        if (entity != null) {
            return entity.getPoemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Blessing entity) {
        // poemId is a primitive long that always holds a value, so there is no null-key case to
        // report and the method throws instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
