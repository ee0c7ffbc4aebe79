/*
 * Robolectric tests of the pattern flows across LunchActivity, LockActivity, SetPatternActivity,
 * CheckPasswordActivity and UpdatePasswordActivity. drawPattern takes dot indices and the pattern
 * is saved as those digits in order, so dots 0, 1, 2, 5 become "0125". Each test walks the screens
 * in the order a user meets them, checking hints, toasts and saved preferences at each step.
 */
package com.dev.devlock;

import static com.dev.devlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;

import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.CheckPasswordActivity;
import com.dev.devlock.view.LockActivity;
import com.dev.devlock.view.LunchActivity;
import com.dev.devlock.view.MainActivity;
import com.dev.devlock.view.SetPatternActivity;
import com.dev.devlock.view.SetPinActivity;
import com.dev.devlock.view.UpdatePasswordActivity;
import com.dev.devlock.view.frag.PatternFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** First-run setup, pattern unlock and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    @Test
    public void firstRunSetsPatternAndQuestionThenOpensMain() {
        // Launching as the launcher would, with nothing set up, sends LunchActivity on to
        // LockActivity in first-use mode.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        LunchActivity lunch = start(LunchActivity.class, launch);
        LockActivity lock = follow(lunch, LockActivity.class);
        assertEquals(context().getString(R.string.first_use), text(lock, R.id.hint_text_view));

        drawPattern(lock, 0, 1, 2, 5);
        assertEquals(context().getString(R.string.enter_again), text(lock, R.id.hint_text_view));
        // The same pattern drawn twice is saved with lock mode 1, and the flow goes on to the
        // security-question screen.
        drawPattern(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        assertEquals("0125", PreferceUtils.getPatternscr(context()));
        assertEquals(1, PreferceUtils.getLockMode(context()));

        UpdatePasswordActivity question = follow(lock, UpdatePasswordActivity.class);
        // An empty answer is refused with a toast and no navigation; once filled in, the first
        // question of R.array.question is saved with the answer, MainActivity opens and the
        // first-run flag clears.
        shadowOf(question).clickMenuItem(R.id.menu_ok);
        assertEquals(context().getString(R.string.password_cannot_null), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(question).getNextStartedActivity());

        ((EditText) question.findViewById(R.id.Edit_password)).setText("blue");
        shadowOf(question).clickMenuItem(R.id.menu_ok);
        assertEquals(context().getResources().getStringArray(R.array.question)[0], PreferceUtils.getQuestion(context()));
        assertEquals("blue", PreferceUtils.getQuestionAnswer(context()));
        follow(question, MainActivity.class);
        assertFalse(PreferceUtils.isFirst(context()));
    }

    @Test
    public void newPatternRefusesFewerThanFourDotsAndAMismatch() {
        SetPatternActivity set = start(SetPatternActivity.class);
        drawPattern(set, 0, 1, 2);
        // Three dots are refused with a fixed hint before any pair begins.
        assertEquals("至少4个", text(set, R.id.hint_text_view));
        drawPattern(set, 0, 1, 2, 5);
        drawPattern(set, 0, 3, 6, 7);
        assertEquals(context().getString(R.string.two_error), text(set, R.id.hint_text_view));
        // A second pattern that differs from the first shows two_error and keeps the screen open,
        // and the next two draws count as a new first and second.
        assertFalse(set.isFinishing());
        // after a mismatch the pair starts over
        drawPattern(set, 0, 3, 6, 7);
        drawPattern(set, 0, 3, 6, 7);
        assertTrue(set.isFinishing());
        assertEquals("0367", PreferceUtils.getPatternscr(context()));
    }

    @Test
    public void patternUnlocksOnlyWithTheSavedPatternUnderAnyHost() {
        setUp(1, "0125");
        LockActivity lock = start(LockActivity.class);
        // A wrong pattern shows input_error and keeps the lock up; the saved one finishes it and
        // opens MainActivity.
        drawPattern(lock, 3, 4, 5, 8);
        assertEquals(context().getString(R.string.input_error), text(lock, R.id.hint_text_view));
        assertFalse(lock.isFinishing());
        drawPattern(lock, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        follow(lock, MainActivity.class);

        // under a host other than LockActivity too
        android.app.Activity host = host(PatternFragment.newinstance(PatternFragment.NoSet));
        // PatternFragment created with NoSet unlocks the same way inside a plain host activity.
        drawPattern(host, 0, 1, 2, 5);
        assertTrue(host.isFinishing());
        follow(host, MainActivity.class);
    }

    @Test
    public void vibratesForEachDotOnlyWhenSwitchedOn() {
        setUp(1, "0125");
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        drawPattern(start(LockActivity.class), 3, 4, 5, 8);
        // Vibration is off by default; after setViber(true), drawing dots makes the vibrator run.
        assertFalse(shadowOf(vibrator).isVibrating());
        PreferceUtils.setViber(context(), true);
        drawPattern(start(LockActivity.class), 3, 4, 5, 8);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void forgotPasswordChecksTheAnswerThenResetsThePattern() {
        setUp(1, "0125");
        PreferceUtils.setQuestion(context(), "Colour?");
        PreferceUtils.setQuestionAnswer(context(), "blue");
        LockActivity lock = start(LockActivity.class);
        shadowOf(lock).clickMenuItem(R.id.forget_pwd);
        // The forget_pwd menu opens CheckPasswordActivity showing the saved question.
        CheckPasswordActivity check = follow(lock, CheckPasswordActivity.class);
        assertEquals("Colour?", text(check, R.id.question_tv));

        shadowOf(check).clickMenuItem(R.id.menu_ok);
        assertEquals(context().getString(R.string.answer_cannot_null), ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.edit_answer)).setText("Blue");
        // The answer must match exactly: "Blue" against "blue" is refused with answer_error and
        // the screen stays.
        shadowOf(check).clickMenuItem(R.id.menu_ok);
        assertEquals(context().getString(R.string.answer_error), ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());

        ((EditText) check.findViewById(R.id.edit_answer)).setText("blue");
        shadowOf(check).clickMenuItem(R.id.menu_ok);
        // The right answer closes both the check screen and the lock screen beneath it and opens
        // pattern setup, whose new pattern replaces "0125" and leads to MainActivity.
        assertTrue(check.isFinishing());
        assertTrue(lock.isFinishing());
        SetPatternActivity set = follow(check, SetPatternActivity.class);
        drawPattern(set, 2, 4, 6, 8);
        drawPattern(set, 2, 4, 6, 8);
        assertEquals("2468", PreferceUtils.getPatternscr(context()));
        follow(set, MainActivity.class);
    }

    @Test
    public void forgotPasswordInPinModeOpensPinSetup() {
        setUp(0, "1234");
        PreferceUtils.setQuestion(context(), "Colour?");
        PreferceUtils.setQuestionAnswer(context(), "blue");
        CheckPasswordActivity check = start(CheckPasswordActivity.class);
        ((EditText) check.findViewById(R.id.edit_answer)).setText("blue");
        shadowOf(check).clickMenuItem(R.id.menu_ok);
        // In PIN mode the same right answer opens SetPinActivity in its reset state instead.
        assertTrue(follow(check, SetPinActivity.class).isRest());
    }
}
