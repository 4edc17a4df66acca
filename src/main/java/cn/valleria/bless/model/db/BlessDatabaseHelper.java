/*
 * Opens the prepackaged bless.db SQLite database through SQLiteAssetHelper, which copies it from
 * the app's assets.
 */
package cn.valleria.bless.model.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class BlessDatabaseHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "bless.db";
    /**
     * Raising this number makes SQLiteAssetHelper apply its upgrade handling to an existing
     * database.
     */
    private static final int DATABASE_VERSION = 2;

    public BlessDatabaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
