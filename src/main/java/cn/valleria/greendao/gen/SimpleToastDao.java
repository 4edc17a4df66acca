/*
 * Converts between SimpleToast objects and rows of the Toast table for greenDAO, using one
 * three-column order everywhere: poemId, title, titlePinyin. Statements are bound at ordinal plus
 * one, cursors are read at offset plus ordinal, and after an insert the new row id is written back
 * as poemId.
 */
package cn.valleria.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.valleria.bless.model.entity.SimpleToast;

/**
 * DAO for the list columns of table "Toast" (in the form greenDAO 3.2.2 generates).
 */
public class SimpleToastDao extends AbstractDao<SimpleToast, Long> {

    public static final String TABLENAME = "Toast";

    /**
     * Properties of entity SimpleToast.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property PoemId = new Property(0, long.class, "poemId", true, "poemId");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property TitlePinyin = new Property(2, String.class, "titlePinyin", false, "titlePinyin");
    }

    public SimpleToastDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SimpleToast entity) {
        // Starting from cleared bindings means a null title or pinyin, left unbound below, is
        // written as SQL NULL rather than as an older bound value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPoemId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String titlePinyin = entity.getTitlePinyin();
        // An object with only poemId and title set binds slots 1 and 2, and slot 3 stays NULL.
        if (titlePinyin != null) {
            stmt.bindString(3, titlePinyin);
        }
    }

    /**
     * Duplicates the binding above for Android's own statement type; the slot numbers in both
     * methods must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SimpleToast entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPoemId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String titlePinyin = entity.getTitlePinyin();
        if (titlePinyin != null) {
            stmt.bindString(3, titlePinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public SimpleToast readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are 0 to 2; with offset 3, poemId is column 3 and titlePinyin
        // is column 5.
        SimpleToast entity = new SimpleToast( //
            cursor.getLong(offset + 0), // poemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // titlePinyin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SimpleToast entity, int offset) {
        // Refills an existing object from the same columns that the constructor form above reads.
        entity.setPoemId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlePinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SimpleToast entity, long rowId) {
        entity.setPoemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SimpleToast entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getPoemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SimpleToast entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
