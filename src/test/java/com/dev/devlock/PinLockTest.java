/*
 * Robolectric tests of PIN setup in SetPinActivity and of PIN unlock through PinFragment, typing
 * digits with enterPin. Setup asks for the PIN twice and a mismatch restarts the pair, and
 * unlocking works the same under LockActivity and under a plain host.
 */
package com.dev.devlock;

import static com.dev.devlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.LockActivity;
import com.dev.devlock.view.MainActivity;
import com.dev.devlock.view.SetPinActivity;
import com.dev.devlock.view.frag.PinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** PIN entry and PIN setup. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    @Test
    public void newPinIsAskedTwiceAndSavedWithLockModeZero() {
        SetPinActivity set = start(SetPinActivity.class);
        assertEquals(context().getString(R.string.new_password), text(set, R.id.text));
        // the delete key takes back the last digit
        enterPin(set, "12");
        // Digits 1, 2, delete, 3, 4, 5 make "1345" as the first entry, so the 5678 that follows
        // mismatches and shows two_error.
        set.findViewById(R.id.delete).performClick();
        enterPin(set, "345");
        assertEquals(context().getString(R.string.enter_again), text(set, R.id.text));
        enterPin(set, "5678");
        assertEquals(context().getString(R.string.two_error), text(set, R.id.text));
        assertFalse(set.isFinishing());
        // after a mismatch the pair starts over
        enterPin(set, "5678");
        enterPin(set, "5678");
        assertTrue(set.isFinishing());
        // A matching pair ends setup with RESULT_OK, saving the PIN and lock mode 0.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals("5678", PreferceUtils.getPinscr(context()));
        assertEquals(0, PreferceUtils.getLockMode(context()));
    }

    @Test
    public void pinUnlocksOnlyWithTheSavedPinUnderAnyHost() {
        setUp(0, "1234");
        LockActivity lock = start(LockActivity.class);
        assertEquals(context().getString(R.string.enter_password), text(lock, R.id.text));
        enterPin(lock, "9999");
        // A wrong PIN neither finishes nor opens anything; the second of idling lets RoundView
        // shake and clear, since it drops further digits until cleared.
        assertFalse(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
        // the row shakes, then empties, and the PIN can be entered again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        enterPin(lock, "1234");
        assertTrue(lock.isFinishing());
        follow(lock, MainActivity.class);

        // under a host other than LockActivity too
        Activity host = host(new PinFragment());
        // PinFragment in another host unlocks the same way, finishing it and opening MainActivity.
        enterPin(host, "1234");
        assertTrue(host.isFinishing());
        follow(host, MainActivity.class);
    }
}
