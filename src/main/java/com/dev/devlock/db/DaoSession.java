package com.dev.devlock.db;

import com.dev.devlock.modul.Peeper;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DbBenDao dbBenDao;
    private final PeeperDao peeperDao;


    private final DaoConfig dbBenDaoConfig;
    private final DaoConfig peeperDaoConfig;

    /**
     * Both DAO configs must be present in the map. Each is cloned so this session gets its own
     * identity scope.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        dbBenDaoConfig = daoConfigMap.get(DbBenDao.class).clone();
        dbBenDaoConfig.initIdentityScope(type);

        peeperDaoConfig = daoConfigMap.get(PeeperDao.class).clone();
        peeperDaoConfig.initIdentityScope(type);


        dbBenDao = new DbBenDao(dbBenDaoConfig, this);
        peeperDao = new PeeperDao(peeperDaoConfig, this);


        // Registering maps each entity class to its DAO for the generic session methods.
        registerDao(DbBen.class, dbBenDao);
        registerDao(Peeper.class, peeperDao);

    }

    /**
     * Empties only the in-memory identity caches; database rows are untouched.
     */
    public void clear() {
        dbBenDaoConfig.getIdentityScope().clear();
        peeperDaoConfig.getIdentityScope().clear();

    }

    public DbBenDao getDbBenDao() {
        return dbBenDao;
    }

    public PeeperDao getPeeperDao() {
        return peeperDao;
    }

}
