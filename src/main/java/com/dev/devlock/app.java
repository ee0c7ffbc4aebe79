/*
 * Opens the "devlock-db" greenDAO database once in onCreate and keeps a single DaoSession in a
 * static field that the whole app reads. getDaoSession returns null until onCreate has run.
 */
package com.dev.devlock;

import android.app.Application;

import com.dev.devlock.db.DaoMaster;
import com.dev.devlock.db.DaoSession;

public class app extends Application {

    private static DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        //数据库只打开一次，整个应用共用一个会话
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "devlock-db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }
}
