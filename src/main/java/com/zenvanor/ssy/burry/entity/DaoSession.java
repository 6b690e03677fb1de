/*
 * Holds the one BuryingPointDao for a database connection and registers it with the base session
 * under BuryingPoint. The constructor clones the shared config, so this session gets its own
 * identity scope of the given type. clear empties that scope, so later loads build fresh objects
 * from the table.
 */
package com.zenvanor.ssy.burry.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig buryingPointDaoConfig;

    private final BuryingPointDao buryingPointDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Throws a NullPointerException if the map has no entry for BuryingPointDao.
        buryingPointDaoConfig = daoConfigMap.get(BuryingPointDao.class).clone();
        buryingPointDaoConfig.initIdentityScope(type);

        buryingPointDao = new BuryingPointDao(buryingPointDaoConfig, this);

        registerDao(BuryingPoint.class, buryingPointDao);
    }
    
    public void clear() {
        buryingPointDaoConfig.clearIdentityScope();
    }

    public BuryingPointDao getBuryingPointDao() {
        return buryingPointDao;
    }

}
