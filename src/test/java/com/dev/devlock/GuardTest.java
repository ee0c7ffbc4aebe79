/*
 * Robolectric tests of Service1, which these tests show starting LockActivity when a locked
 * package comes to the foreground, and of what starts and stops it. startGuard creates the service
 * and registers its binder so that activities binding to Service1 get this instance.
 * nextLockScreen polls the service's started activities for up to two seconds, since the guard
 * reacts on its own thread. stopService in @After destroys any service left in mService, so its
 * loop and observer end with the test.
 */
package com.dev.devlock;

import static com.dev.devlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SwitchCompat;

import com.dev.devlock.server.Service1;
import com.dev.devlock.utils.AppUtils;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.LockActivity;
import com.dev.devlock.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

/** Guarding the locked apps. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {

    private static final String NOTES = "com.example.notes";
    private Service1 mService;

    @After
    public void stopService() {
        if (mService != null) {
            mService.onDestroy();
        }
    }

    /** Starts Service1 as the system would, and lets activities bind to it. */
    private Service1 startGuard() {
        mService = Robolectric.buildService(Service1.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), Service1.class), mService.onBind(null));
        return mService;
    }

    /** The next activity Service1 starts within two seconds, or null. */
    private Intent nextLockScreen() throws InterruptedException {
        // 40 tries of 50 ms give the guard's loop about two seconds to react to a foreground
        // change; null means it started nothing in that time.
        for (int i = 0; i < 40; i++) {
            Intent intent = shadowOf(mService).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void lockedAppInForegroundBringsUpTheLockScreen() throws Exception {
        setUp(0, "1234");
        installApp(NOTES, "Notes", 0);
        AppUtils.addLock(context(), NOTES);
        foreground("com.example.clock");
        startGuard();
        // A locked app that is not in front brings no lock screen; once NOTES comes forward one
        // starts, naming the package in PACK_NAME.
        assertNull(nextLockScreen());

        foreground(NOTES);
        Intent lock = nextLockScreen();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(NOTES, lock.getStringExtra(LockActivity.PACK_NAME));
    }

    @Test
    public void theRightCodeReleasesTheApp() throws Exception {
        setUp(0, "1234");
        installApp(NOTES, "Notes", 0);
        AppUtils.addLock(context(), NOTES);
        // With this app itself in front, the guard has nothing to lock before the PIN is entered.
        foreground(context().getPackageName());
        startGuard();

        LockActivity lock = start(LockActivity.class, new Intent(context(), LockActivity.class).putExtra(LockActivity.PACK_NAME, NOTES));
        enterPin(lock, "1234");
        // Given PACK_NAME, the right PIN only finishes LockActivity, while without the extra
        // PinLockTest sees it go on to MainActivity; NOTES can then come forward without a new
        // lock screen.
        assertTrue(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
        foreground(NOTES);
        assertNull(nextLockScreen());

        // leaving the app locks it again
        foreground("com.example.clock");
        // Waiting 1.5 s with another app in front lets the guard see that NOTES has left, after
        // which bringing NOTES back asks for the code again.
        Thread.sleep(1500);
        foreground(NOTES);
        assertNotNull(nextLockScreen());
    }

    @Test
    public void startingTheGuardAgainKeepsOneLoopAndOneObserver() throws Exception {
        setUp(0, "1234");
        foreground("com.example.clock");
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Two startCommand calls on one created service must still leave one guard loop; threads
        // alive before this are excluded so those of earlier tests are not counted.
        mService = Robolectric.buildService(Service1.class).create().startCommand(0, 1).startCommand(0, 2).get();
        Thread.sleep(200);
        int loops = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // The count goes up once per LockGuardRunnable frame on a new thread's stack.
                if (!before.contains(thread) && frame.getClassName().endsWith("LockGuardRunnable")) {
                    loops++;
                }
            }
        }
        assertEquals(1, loops);

        // Exactly one observer is registered on this URI however often the service is started, and
        // onDestroy removes it.
        Uri locks = Uri.parse("content://com.dev.appLock");
        ShadowContentResolver resolver = shadowOf(context().getContentResolver());
        assertEquals(1, resolver.getContentObservers(locks).size());
        mService.onDestroy();
        assertTrue(resolver.getContentObservers(locks).isEmpty());
    }

    @Test
    public void aFailedForegroundLookupWaitsBeforeTheNextTry() throws Exception {
        setUp(0, "1234");
        // no task is running, so the lookup throws on each pass
        startGuard();
        // Within 300 ms, fewer than three "error" logs shows that each failed lookup is followed
        // by a wait before the next try.
        Thread.sleep(300);
        assertTrue(ShadowLog.getLogsForTag("error").size() < 3);
    }

    @Test
    public void bootStartsTheGuardOnlyWhenEnabledAndSetUp() {
        Application application = RuntimeEnvironment.getApplication();
        // Before setUp a boot starts nothing; after it the enable preference decides, and Service1
        // starts only when it is true.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(application).getNextStartedService());

        setUp(1, "0125");
        PreferceUtils.setEnable(context(), false);
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(application).getNextStartedService());

        PreferceUtils.setEnable(context(), true);
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(Service1.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void enableSwitchStopsAndRestartsTheGuard() {
        setUp(1, "0125");
        // Built but never created, so no guard loop runs; only its binder is registered for
        // MainActivity to bind to.
        mService = Robolectric.buildService(Service1.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), Service1.class), mService.onBind(null));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.setting).performClick();
        idle();
        // Clears services started while MainActivity opened, so the stopped and started checks
        // below see only what the enable row does.
        shadowOf(main).clearStartedServices();
        SwitchCompat enable = (SwitchCompat) main.findViewById(R.id.switch_enable);
        assertTrue(enable.isChecked());

        // Tapping the row flips the preference and the switch together, stopping Service1 when
        // turned off and starting it when turned back on.
        main.findViewById(R.id.rl_enable).performClick();
        idle();
        assertFalse(PreferceUtils.isEnable(context()));
        assertFalse(enable.isChecked());
        assertEquals(Service1.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());

        main.findViewById(R.id.rl_enable).performClick();
        idle();
        assertTrue(PreferceUtils.isEnable(context()));
        assertTrue(enable.isChecked());
        assertEquals(Service1.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }
}
