/*
 * Lazily creates a single DBUtils that keeps the DAO session and master taken from
 * ClerkApplication. Only the first call builds the instance; later calls ignore the context they
 * pass.
 */
package com.solmefen.clerk.database;

import android.content.Context;

import com.solmefen.clerk.base.ClerkApplication;

public class DBUtils {

    private DaoSession daoSession;

    private DaoMaster daoMaster;

    private static Context mContext;

    private static DBUtils instance;

    private DBUtils() {
    }

    /**
     * Stores the application context rather than the passed context, and reads both DAO objects
     * only once, on first creation.
     */
    public static DBUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DBUtils();
            if (mContext == null) {
                mContext = context.getApplicationContext();
            }
            instance.daoSession = ClerkApplication.getDaoSession(context);
            instance.daoMaster = ClerkApplication.getDaoMaster(context);
        }
        return instance;
    }

}
