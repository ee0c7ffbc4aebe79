/*
 * Drives the app under Robolectric the way a user would: it seeds saved preferences, builds and
 * starts activities, sends touch events to the pattern view, clicks PIN pad keys, and fakes
 * installed apps and foreground usage. Most helpers that change the screen end with idle(), so
 * work the app posted has run before the test looks. follow links screens together by starting the
 * intent the previous activity last asked for. installApp and foreground only write into
 * Robolectric's shadow package, usage-stats and activity managers, which the app then reads as if
 * they came from the system.
 */
package com.dev.devlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.dev.devlock.utils.PreferceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Collections;

/**
 * What the tests do as a user would: start screens, draw patterns, type PINs.
 */
final class Screens {

    private Screens() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, such as handler posts and fragment
        // transactions, so their effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves first-run mode with the given lock mode and code already saved. */
    static void setUp(int lockMode, String code) {
        PreferceUtils.setFirstOpen(context(), false);
        PreferceUtils.setLockMode(context(), lockMode);
        // Mode 0 stores the code as a PIN and any other mode stores it as a pattern; the mode
        // popup test confirms that 0 is PIN mode.
        if (lockMode == 0) {
            PreferceUtils.setPinscr(context(), code);
        } else {
            PreferceUtils.setPatternscr(context(), code);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and have the sizes drawPattern needs.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** Shows the fragment in a plain activity that is not LockActivity. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = start(FragmentActivity.class);
        // commitNow attaches the fragment at once instead of queuing the transaction.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** Starts the activity that from asked for last, which must be of the given type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The shadow removes the intent it returns, so each call yields the next request or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Draws through the dots given by their index 0 to 8, row by row. */
    static void drawPattern(Activity activity, int... cells) {
        View view = activity.findViewById(R.id.pattern_lock_view);
        // Splits the view into a 3 by 3 grid and aims at the centre of each cell; for cell 5 the
        // column is 5 % 3 = 2 and the row is 5 / 3 = 1, giving x = 2.5 widths and y = 1.5 heights.
        float width = view.getWidth() / 3f;
        float height = view.getHeight() / 3f;
        long down = SystemClock.uptimeMillis();
        // Runs cells.length + 1 times; for {0, 1, 2, 5} that is DOWN on 0, MOVE to 1, 2 and 5,
        // then UP again on 5, because Math.min clamps the last index. At least one cell is needed,
        // or the index would be -1.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the same down time and are spaced one millisecond apart.
            MotionEvent event = MotionEvent.obtain(down, down + i, action,
                    width * (cell % 3 + 0.5f), height * (cell / 3 + 0.5f), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Taps the PIN pad's digits. */
    static void enterPin(Activity activity, String digits) {
        View pad = activity.findViewById(R.id.main_pin_ll);
        for (char digit : digits.toCharArray()) {
            // Each key is found by a tag equal to its digit, so every character must match a key's
            // tag in the pad.
            pad.findViewWithTag(String.valueOf(digit)).performClick();
        }
        idle();
    }

    /** Installs an app with a launcher entry; flags are ApplicationInfo's. */
    static void installApp(String packageName, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        // The package is installed and also given a MAIN/LAUNCHER ResolveInfo whose activity is
        // packageName + ".Main", so launcher queries list it under the given label with no
        // resources needed.
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        packages.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        launcher.nonLocalizedLabel = label;
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /**
     * Increases with every foreground call, so each later package gets a later lastTimeUsed even
     * when two calls fall in the same millisecond.
     */
    private static long sUsed;

    /** Makes the package the one most recently in the foreground, as usage statistics tell. */
    static void foreground(String packageName) {
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        // The usage window runs from one minute ago to now, and lastTimeUsed is now - 60000 +
        // counter; for the first call that is now - 59999.
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(now - 60000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 60000 + ++sUsed).build());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        ActivityManager activities = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the task list with this single task, so the last package passed in is the only
        // top activity.
        shadowOf(activities).setTasks(Collections.singletonList(task));
    }

    static String text(Activity activity, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
