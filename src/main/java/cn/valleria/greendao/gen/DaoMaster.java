/*
 * Builds the greenDAO entry point over an open SQLiteDatabase and registers the DAO classes, so
 * that sessions can be created from their configurations.
 */
package cn.valleria.greendao.gen;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs. The tables come with the bundled bless.db.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /**
     * Each registerDaoClass call records a DaoConfig for that class; DaoSession looks these up and
     * fails for any DAO left out here.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(BlessingDao.class);
        registerDaoClass(CoupletDao.class);
        registerDaoClass(SimpleCoupletDao.class);
        registerDaoClass(ToastDao.class);
        registerDaoClass(SimpleToastDao.class);
        registerDaoClass(FavoriteRecordDao.class);
        registerDaoClass(RecentRecordDao.class);
    }

    public DaoSession newSession() {
        // The no-argument form uses a session-wide identity scope, so repeated loads of one key
        // within the session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
