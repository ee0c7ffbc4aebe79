/*
 * Static helpers for permissions and for finding the foreground app. They cover an API-level test
 * for runtime permissions, a camera-permission check and a check that usage access is granted.
 * They also include a query for the package used most recently in the last hour.
 */
package com.dev.devlock.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class LockUtils {

    //是否需要运行时权限
    public static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Only reports whether the permission is already granted; it does not request it.
     */
    public static boolean isPromissionCamera(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    //是否已有查看使用情况的权限
    public static boolean HavaPermissionForTest(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        // Only MODE_ALLOWED counts as granted; the default mode and every other mode count as not
        // granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    //最近一次在前台的应用包名
    public static String queryUsageStats(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Looks back one hour (60 * 60 * 1000 ms) using daily buckets, and keeps the package whose
        // last-used time is latest.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 60 * 60 * 1000, now);
        // Stays empty when no stats come back, which means there is no candidate package.
        String packName = "";
        long lastTime = 0;
        if (stats != null) {
            for (UsageStats usageStats : stats) {
                if (usageStats.getLastTimeUsed() > lastTime) {
                    lastTime = usageStats.getLastTimeUsed();
                    packName = usageStats.getPackageName();
                }
            }
        }
        return packName;
    }
}
