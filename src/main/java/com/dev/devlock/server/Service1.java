package com.dev.devlock.server;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.dev.devlock.LockService;
import com.dev.devlock.app;
import com.dev.devlock.db.DbBen;
import com.dev.devlock.utils.LockUtils;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.LockActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class Service1 extends Service {

    //告诉服务是否继续运行的标志
    private boolean mFlag;

    //获取当前activity信息的服务
    private ActivityManager mActivityManager;

    //当前屏幕解锁的状态
    private KeyguardManager screenState;

    //运行程序包名，之前包名，临时包名的设置一般通过Runnable里面读取
    private String beforepackName = "";
    /**
     * Package seen on the previous poll; it is compared with the current one to detect a switch
     * between apps.
     */
    private String tempPackName = "";

    //存储上锁程序的包名的容器
    private volatile List<String> mLockedApps;

    //输入不错密码后可以停留任何程序
    private List<String> mStopApps;

    //要回显的操作
    private Intent LunchIntent;

    /**
     * Registered once and unregistered in onDestroy. It swaps in a fresh list instead of editing
     * mLockedApps in place, which is why that field is volatile.
     */
    private LockedAppsObserver mObserver;
    /**
     * Polling thread; init starts a new one only if none exists or the old one has ended, so
     * repeated start commands never stack threads.
     */
    private Thread mGuardThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A started service runs init from onCreate and again here; the null and isAlive guards
        // keep the observer and the thread single, but mLockedApps is reloaded from the table each
        // time.
        init();
        // If the process is killed, the system restarts the service and hands it the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        // Read before the thread starts; if it is false, a newly started loop exits at once.
        mFlag = PreferceUtils.isEnable(this);
        if (mObserver == null) {
            mObserver = new LockedAppsObserver(new Handler());
            getContentResolver().registerContentObserver(Uri.parse("content://com.dev.appLock"), true, mObserver);
        }
        mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        mLockedApps = new ArrayList<>();
        List<DbBen> mBens = app.getDaoSession().getDbBenDao().loadAll();
        for (DbBen mBen : mBens) {
            mLockedApps.add(mBen.getAppName());
        }
        // Created once and kept across init calls so unlocks survive a new start command; it is
        // synchronized because binder threads and the polling thread both change it.
        if (mStopApps == null) {
            mStopApps = Collections.synchronizedList(new ArrayList<String>());
        }
        LunchIntent = new Intent();
        LunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (mGuardThread == null || !mGuardThread.isAlive()) {
            mGuardThread = new Thread(new LockGuardRunnable());
            mGuardThread.start();
        }
    }

    @Override
    public void onDestroy() {
        // Sends the com.dev.devlock.destroy broadcast, then clears mFlag so the polling thread
        // leaves its loop after its current sleep.
        Intent intent = new Intent("com.dev.devlock.destroy");
        sendBroadcast(intent);
        mFlag = false;
        getContentResolver().unregisterContentObserver(mObserver);
        super.onDestroy();
    }

    /**
     * lockApp removes a package from the unlocked set so it is guarded again, and stopLock adds
     * one so the loop stops prompting for it. stateChange sets mFlag, but setting it to true does
     * not restart a thread that has already ended.
     */
    private LockService.Stub mBinder = new LockService.Stub() {

        @Override
        public void lockApp(String name) throws RemoteException {
            if (mStopApps.contains(name)) {
                mStopApps.remove(name);
            }
        }

        @Override
        public void stopLock(String name) throws RemoteException {
            if (!mStopApps.contains(name)) {
                mStopApps.add(name);
            }
        }

        @Override
        public void stateChange(boolean flag) throws RemoteException {
            mFlag = flag;
        }
    };

    private class LockedAppsObserver extends ContentObserver {

        public LockedAppsObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Builds a complete new list and assigns it in one step, so the polling thread never
            // sees a half-filled list.
            List<String> lockedApps = new ArrayList<>();
            List<DbBen> mBens = app.getDaoSession().getDbBenDao().loadAll();
            for (DbBen mBen : mBens) {
                lockedApps.add(mBen.getAppName());
            }
            mLockedApps = lockedApps;
        }
    }

    //用户锁定应用的相关的操作
    private class LockGuardRunnable implements Runnable {

        private String packName = "";

        @Override
        public void run() {

            while (mFlag) {
                try {
                    //当屏幕锁屏时清除已解锁应用列表
                    screenState = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    // While the keyguard is showing, all unlocks are forgotten, so each locked app
                    // asks again after the screen is unlocked.
                    if (screenState.inKeyguardRestrictedInputMode()) {
                        mStopApps.clear();
                    }
                    // The top task's package is the default answer; the API level checks below
                    // overwrite it on 5.0 and later.
                    List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
                    packName = rti.get(0).topActivity.getPackageName();
                    //5.0的新方法，不能读取正在运行程序，只能通过这个方法
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
                        // On API 21 exactly, the first running process name is taken as the
                        // foreground package.
                        packName = runningAppProcesses.get(0).processName;
                    }
                    //5.0以上的新方法，查询使用情况统计
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        packName = LockUtils.queryUsageStats(getApplicationContext());
                    }
                    // 判断当前用户是否需要重新登录
                    //防止在上次解锁页频繁解锁
                    if (mStopApps.contains(packName) || getPackageName().equals(packName)) {

                    } else {
                        //重新要求验证密码
                        mStopApps.clear();
                    }
                    // Example: the user unlocks package A (A goes into mStopApps) and then
                    // switches to launcher B. B is neither unlocked nor this app, so the set is
                    // cleared. When the user returns to A, A is locked and not unlocked, so A is
                    // added again and LockActivity opens with pack_name A.
                    if (mLockedApps.contains(packName)) {
                        //防止频繁触发锁屏界面
                        if (!mStopApps.contains(packName)) {
                            // Added before launching, so the next poll 500 ms later does not open
                            // a second lock screen while this one is still coming up.
                            mStopApps.add(packName);
                            // The Intent object is reused; the NEW_TASK flag set in init is
                            // required because startActivity is called from a Service context.
                            LunchIntent.setClass(Service1.this, LockActivity.class);
                            LunchIntent.putExtra("pack_name", packName);
                            startActivity(LunchIntent);
                        }
                    }
                    //应用切换时记录包名
                    if (!packName.equals(tempPackName) && !tempPackName.equals("")) {
                        // On a switch (the previous poll had a different, non-empty package),
                        // beforepackName takes the new package unless it already equals the
                        // previous one.
                        if (!beforepackName.equals(tempPackName)) {
                            beforepackName = packName;
                        }
                    }
                    tempPackName = packName;

                    //设置程序的运行间隔
                    Thread.sleep(500);
                } catch (Exception e) {
                    // An exception anywhere in the body, such as an empty list from the system, is
                    // logged, and the loop waits 500 ms and retries instead of ending the thread.
                    Log.e("error", e.getMessage() + e.getCause());
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }

    }
}
