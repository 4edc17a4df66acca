/*
 * Opens couplet.db via SQLiteAssetHelper, which copies the database from the app's assets.
 */
package cn.valleria.couplet.model.db;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class IdiomDatabase extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "couplet.db";
    private static final int DATABASE_VERSION = 2;

    public IdiomDatabase(Context context)
    {
        // A null cursor factory selects default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
