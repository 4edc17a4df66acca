/*
 * Holds one DAO per entity type for a single session, each built from a cloned configuration so
 * that its identity scope belongs to this session alone. The constructor builds the DAOs from the
 * master's config map and then registers each under its entity class, which lets the
 * AbstractDaoSession methods route an entity to the right DAO. The getters hand out the same DAO
 * instances for the session's lifetime.
 */
package cn.valleria.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.valleria.bless.model.entity.Blessing;
import cn.valleria.bless.model.entity.Couplet;
import cn.valleria.bless.model.entity.FavoriteRecord;
import cn.valleria.bless.model.entity.RecentRecord;
import cn.valleria.bless.model.entity.SimpleCouplet;
import cn.valleria.bless.model.entity.SimpleToast;
import cn.valleria.bless.model.entity.Toast;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These fields are final and set once in the constructor, so every getter returns the same
     * instance for this session.
     */
    private final BlessingDao blessingDao;
    private final CoupletDao coupletDao;
    private final SimpleCoupletDao simpleCoupletDao;
    private final ToastDao toastDao;
    private final SimpleToastDao simpleToastDao;
    private final FavoriteRecordDao favoriteRecordDao;
    private final RecentRecordDao recentRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Every DAO class must be present in daoConfigMap, as DaoMaster registers them; a missing
        // one makes config throw a NullPointerException.
        blessingDao = new BlessingDao(config(daoConfigMap, BlessingDao.class, type), this);
        coupletDao = new CoupletDao(config(daoConfigMap, CoupletDao.class, type), this);
        simpleCoupletDao = new SimpleCoupletDao(config(daoConfigMap, SimpleCoupletDao.class, type), this);
        toastDao = new ToastDao(config(daoConfigMap, ToastDao.class, type), this);
        simpleToastDao = new SimpleToastDao(config(daoConfigMap, SimpleToastDao.class, type), this);
        favoriteRecordDao = new FavoriteRecordDao(config(daoConfigMap, FavoriteRecordDao.class, type), this);
        recentRecordDao = new RecentRecordDao(config(daoConfigMap, RecentRecordDao.class, type), this);

        // Registration keys are entity classes, so a generic call such as insert on a Couplet
        // finds coupletDao here.
        registerDao(Blessing.class, blessingDao);
        registerDao(Couplet.class, coupletDao);
        registerDao(SimpleCouplet.class, simpleCoupletDao);
        registerDao(Toast.class, toastDao);
        registerDao(SimpleToast.class, simpleToastDao);
        registerDao(FavoriteRecord.class, favoriteRecordDao);
        registerDao(RecentRecord.class, recentRecordDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the master's shared config untouched, so sessions built with different
        // scope types do not share cached entities.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }

    public BlessingDao getBlessingDao() {
        return blessingDao;
    }

    public CoupletDao getCoupletDao() {
        return coupletDao;
    }

    public SimpleCoupletDao getSimpleCoupletDao() {
        return simpleCoupletDao;
    }

    public ToastDao getToastDao() {
        return toastDao;
    }

    public SimpleToastDao getSimpleToastDao() {
        return simpleToastDao;
    }

    public FavoriteRecordDao getFavoriteRecordDao() {
        return favoriteRecordDao;
    }

    public RecentRecordDao getRecentRecordDao() {
        return recentRecordDao;
    }
}
