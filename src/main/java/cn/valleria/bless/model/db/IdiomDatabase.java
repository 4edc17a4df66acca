/*
 * Opens the poem.db asset database through SQLiteAssetHelper, which supplies it from the app's
 * assets at schema version 2.
 */
package cn.valleria.bless.model.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class IdiomDatabase extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "poem.db";

    public IdiomDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
