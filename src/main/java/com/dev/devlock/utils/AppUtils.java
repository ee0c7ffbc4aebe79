package com.dev.devlock.utils;

import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dev.devlock.app;
import com.dev.devlock.db.DbBen;
import com.dev.devlock.db.DbBenDao;
import com.dev.devlock.modul.AppInfo;
import com.dev.devlock.modul.SpecialApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AppUtils {

    //uri添加
    private static final int INSERT = 1111;
    //uri删除
    private static final int DELETE = 2222;

    /**
     * Must equal the URI that Service1 registers its observer on, or lock changes will not reach
     * the running service.
     */
    private static Uri mChangeUri = Uri.parse("content://com.dev.appLock");

    private static UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI("content://com.dev.app.providers", "insert", INSERT);
        matcher.addURI("content://com.dev.app.providers", "delete", DELETE);
    }

    /**
     * The returned Observable does nothing until it is subscribed. The scan then runs on the
     * subscribing thread, since no scheduler is set here, once per subscription; it emits one map
     * and completes. The map always holds all three keys, and any of the lists may be empty.
     */
    public static Observable<HashMap<Integer, List<AppInfo>>> getAppInfosByFlag(final Context context) {
        Observable<HashMap<Integer, List<AppInfo>>> observable = Observable
                .create(new Observable.OnSubscribe<HashMap<Integer, List<AppInfo>>>() {
                    @Override
                    public void call(Subscriber<? super HashMap<Integer, List<AppInfo>>> subscriber) {
                        PackageManager packageManager = context.getPackageManager();
                        Intent intent = new Intent(Intent.ACTION_MAIN, null);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        HashMap<Integer, List<AppInfo>> map = new HashMap<>();
                        List<AppInfo> advanceList = new ArrayList<>();
                        List<AppInfo> systemList = new ArrayList<>();
                        List<AppInfo> normalList = new ArrayList<>();
                        map.put(AppInfo.TYPE_ADVANCE, advanceList);
                        map.put(AppInfo.TYPE_SYSTEM, systemList);
                        map.put(AppInfo.TYPE_NORMAL, normalList);
                        List<ResolveInfo> appInfos = packageManager.queryIntentActivities(intent, 0);
                        for (ResolveInfo info : appInfos) {
                            AppInfo appInfo = new AppInfo();
                            // This app's own launcher entry is left out of all three lists.
                            if (context.getPackageName().equals(info.activityInfo.packageName)) {
                                continue;//同包名的app跳过
                            }
                            ApplicationInfo applicationInfo = info.activityInfo.applicationInfo;
                            appInfo.setPackName(info.activityInfo.packageName);
                            appInfo.setAppName(info.loadLabel(packageManager).toString());
                            appInfo.setIcon(info.loadIcon(packageManager));
                            // isLock reloads the whole table on each call, so scanning n apps
                            // reads the table n times.
                            appInfo.setAppLockState(AppUtils.isLock(appInfo.getPackName()));
                            // The order of checks matters: a package on the special list goes to
                            // the advanced list even if it is also a system app, so
                            // com.android.settings lands in TYPE_ADVANCE.
                            if (AppUtils.isSpecialApp(applicationInfo.packageName)) {
                                appInfo.setAppType(AppInfo.TYPE_ADVANCE);
                                appInfo.setIsSpecialApp(true);
                                advanceList.add(appInfo);
                            } else if (AppUtils.isSystemApp(applicationInfo)) {
                                appInfo.setAppType(AppInfo.TYPE_SYSTEM);
                                systemList.add(appInfo);
                            } else {
                                appInfo.setAppType(AppInfo.TYPE_NORMAL);
                                normalList.add(appInfo);
                            }
                        }
                        subscriber.onNext(map);
                        subscriber.onCompleted();
                    }
                });
        return observable;
    }

    /**
     * Returns null if the package is not installed; only the name and icon are filled, and the
     * package name and lock state stay unset.
     */
    public static AppInfo getAppInfoByPackName(PackageManager pkManager, String packName) {
        AppInfo appinfo = null;
        try {
            ApplicationInfo info = pkManager.getApplicationInfo(packName, 0);
            appinfo = new AppInfo();
            appinfo.setAppName(info.loadLabel(pkManager).toString());
            appinfo.setIcon(info.loadIcon(pkManager));

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appinfo;
    }

    //判断是否是特殊属性的类型
    public static boolean isSpecialApp(String packName) {
        // Linear scan using exact string matches; a null packName matches nothing and returns
        // false.
        String[] specials = SpecialApp.SPECIAL_APPS;
        for (int i = 0; i < specials.length; i++) {
            String name = specials[i];
            if (name.equals(packName))
                return true;
        }
        return false;
    }

    //判断是否是系统类型，系统安装、系统更新
    public static boolean isSystemApp(ApplicationInfo info) {
        // Either flag is enough, so a preinstalled app that has since been updated still counts as
        // a system app.
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Deletes every row whose AppName equals name, so duplicate rows go too; the change
     * notification is sent even when no row matched.
     */
    public static void delateLock(Context context, String name) {
        List<DbBen> mAll = app.getDaoSession().getDbBenDao().queryBuilder()
                .where(DbBenDao.Properties.AppName.eq(name)).list();
        app.getDaoSession().getDbBenDao().deleteInTx(mAll);
        context.getContentResolver().notifyChange(mChangeUri, null);
    }

    public static void addLock(Context context, String name) {
        DbBen dbBen = new DbBen();
        dbBen.setAppName(name);
        app.getDaoSession().getDbBenDao().insertOrReplace(dbBen);
        // This notification is what makes Service1 reload mLockedApps; without it, a new lock
        // would take effect only on the service's next init.
        context.getContentResolver().notifyChange(mChangeUri, null);
    }

    /**
     * Exact, case-sensitive match against every stored name; all rows are loaded on each call.
     */
    public static boolean isLock(String name) {
        List<DbBen> mAll = app.getDaoSession().getDbBenDao().loadAll();
        for (DbBen dbBen : mAll) {
            if (dbBen.getAppName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
