/*
 * Wraps the Database passed in by DaoMaster.newSession; ClerkApplication caches one instance for
 * the process.
 */
package com.solmefen.clerk.database;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * greenDAO 的会话（没有实体，不持有 DAO）
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db) {
        super(db);
    }
}
