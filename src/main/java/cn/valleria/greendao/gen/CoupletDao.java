/*
 * Maps Couplet objects to the five-column Couplet table for greenDAO. bindValues fills statement
 * slots 1 to 5 from itemId, itemName, itemPinyin, groupId and content, and readEntity rebuilds
 * them from cursor offsets 0 to 4, so slot n and offset n - 1 always name the same column. itemId
 * is the primary key and a primitive, so every couplet counts as having a key.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.valleria.bless.model.entity.Couplet;

/**
 * DAO for table "Couplet" (in the form greenDAO 3.2.2 generates).
 */
public class CoupletDao extends AbstractDao<Couplet, Long> {

    public static final String TABLENAME = "Couplet";

    /**
     * Properties of entity Couplet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used for these offsets, and true marks
         * the primary key.
         */
        public final static Property ItemId = new Property(0, long.class, "itemId", true, "itemId");
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "itemName");
        public final static Property ItemPinyin = new Property(2, String.class, "itemPinyin", false, "itemPinyin");
        public final static Property GroupId = new Property(3, long.class, "groupId", false, "groupId");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
    }

    public CoupletDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Couplet entity) {
        // Resets all slots to NULL, so any null string below is stored as NULL and not as a value
        // left from an earlier binding of the same statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getItemId());

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }

        String itemPinyin = entity.getItemPinyin();
        if (itemPinyin != null) {
            stmt.bindString(3, itemPinyin);
        }
        // groupId is primitive and always bound; a couplet whose group was never set is stored
        // with 0.
        stmt.bindLong(4, entity.getGroupId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Couplet entity) {
        // Mirrors the DatabaseStatement overload slot for slot, so a change to one must be made to
        // the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getItemId());

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }

        String itemPinyin = entity.getItemPinyin();
        if (itemPinyin != null) {
            stmt.bindString(3, itemPinyin);
        }
        stmt.bindLong(4, entity.getGroupId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Couplet readEntity(Cursor cursor, int offset) {
        // Example: with offset 2, the row's columns 2 to 6 become itemId, itemName, itemPinyin,
        // groupId and content.
        Couplet entity = new Couplet( //
            cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemPinyin
            cursor.getLong(offset + 3), // groupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Couplet entity, int offset) {
        // Refills an existing Couplet in place from the same offsets instead of creating a new
        // one.
        entity.setItemId(cursor.getLong(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Couplet entity, long rowId) {
        // Writes the inserted row id into itemId and returns it as the key.
        entity.setItemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Couplet entity) {
        if (entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Couplet entity) {
        // Throws because itemId is a primitive long and cannot be null, so asking whether a key
        // exists has no meaning here.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
