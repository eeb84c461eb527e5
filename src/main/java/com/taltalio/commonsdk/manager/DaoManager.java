/*
 * Singleton that owns the greenDAO session for the app database; init must run before
 * getDaoSession, which otherwise returns null.
 */
package com.taltalio.commonsdk.manager;

import android.content.Context;

import com.taltalio.commonsdk.dao.DaoMaster;
import com.taltalio.commonsdk.dao.DaoSession;

/**
 * greenDAO 数据库管理
 */
public class DaoManager {
    private static final String DB_NAME = "zjy_dgj.db";
    private static DaoManager instance;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the helper from holding an activity. DevOpenHelper drops
        // and recreates all tables on a schema upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        // Calling init again replaces the session with a new one.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
