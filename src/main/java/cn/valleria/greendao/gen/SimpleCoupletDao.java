/*
 * Converts between SimpleCouplet objects and rows of the Couplet table for greenDAO. Both
 * bindValues forms write the four fields into a statement, readKey and the two readEntity forms
 * rebuild a key or an object from a cursor, and updateKeyAfterInsert stores the new row id in the
 * object. All of them rely on one column order, the ordinals in Properties: a cursor reads at
 * offset plus ordinal, and a statement binds at ordinal plus one.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.valleria.bless.model.entity.SimpleCouplet;

/**
 * DAO for the list columns of table "Couplet" (in the form greenDAO 3.2.2 generates).
 */
public class SimpleCoupletDao extends AbstractDao<SimpleCouplet, Long> {

    public static final String TABLENAME = "Couplet";

    /**
     * Properties of entity SimpleCouplet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ItemId = new Property(0, long.class, "itemId", true, "itemId");
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "itemName");
        public final static Property ItemPinyin = new Property(2, String.class, "itemPinyin", false, "itemPinyin");
        public final static Property GroupId = new Property(3, long.class, "groupId", false, "groupId");
    }

    public SimpleCoupletDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SimpleCouplet entity) {
        // Clearing resets every slot to NULL, so a string skipped below is stored as NULL and not
        // as a value left from an earlier bind.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getItemId());

        String itemName = entity.getItemName();
        // With itemName and itemPinyin both null, only slots 1 and 4 are bound, and slots 2 and 3
        // go in as NULL.
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }

        String itemPinyin = entity.getItemPinyin();
        if (itemPinyin != null) {
            stmt.bindString(3, itemPinyin);
        }
        stmt.bindLong(4, entity.getGroupId());
    }

    /**
     * Must bind the same slots as the DatabaseStatement form above; a column changed in one must
     * change in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SimpleCouplet entity) {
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public SimpleCouplet readEntity(Cursor cursor, int offset) {
        // With offset 4, itemId comes from column 4 and groupId from column 7; a NULL string
        // column becomes null.
        SimpleCouplet entity = new SimpleCouplet( //
            cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemPinyin
            cursor.getLong(offset + 3) // groupId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SimpleCouplet entity, int offset) {
        entity.setItemId(cursor.getLong(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SimpleCouplet entity, long rowId) {
        // Takes the row id from the insert as itemId, so the object then carries its database key.
        entity.setItemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SimpleCouplet entity) {
        if (entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SimpleCouplet entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
