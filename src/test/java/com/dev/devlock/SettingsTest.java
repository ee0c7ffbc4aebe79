/*
 * Robolectric tests of MainActivity's settings page, theme list and navigation drawer. Each test
 * saves pattern mode with a code through setUp, then opens a page by clicking its menu entry. It
 * then taps rows and checks both the stored preference and the widgets on screen. The lock mode
 * test runs SetPinActivity itself and passes its result back to MainActivity by hand, and the
 * drawer test draws frames so the slide can finish.
 */
package com.dev.devlock;

import static com.dev.devlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.MainActivity;
import com.dev.devlock.view.SetPinActivity;
import com.dev.devlock.view.UpdatePasswordActivity;
import com.dev.devlock.view.frag.AboutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** Settings, themes and the about page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static MainActivity openPage(int entry) {
        MainActivity main = start(MainActivity.class);
        // entry is the id of a menu item such as R.id.setting or R.id.theme; idling afterwards
        // lets the page's fragment appear.
        main.findViewById(entry).performClick();
        idle();
        return main;
    }

    /** Taps a settings row and checks that its preference and its switch both flipped. */
    private static void assertFlips(MainActivity main, int row, int switchId, boolean before) {
        SwitchCompat view = (SwitchCompat) main.findViewById(switchId);
        // Only checks the switch state before and after the tap; each caller checks the matching
        // preference afterwards.
        assertEquals(before, view.isChecked());
        main.findViewById(row).performClick();
        idle();
        assertEquals(!before, view.isChecked());
    }

    @Test
    public void switchesStoreTheirPreference() {
        setUp(1, "0125");
        MainActivity main = openPage(R.id.setting);
        // With pattern mode saved, the visibility switch starts on and viber and peeper start off,
        // so each tap turns the preference to the opposite value.
        assertFlips(main, R.id.rl_visibale, R.id.switchButton_visibale, true);
        assertFalse(PreferceUtils.isPath(context()));
        assertFlips(main, R.id.rl_viber, R.id.switchButton_viber, false);
        assertTrue(PreferceUtils.isViber(context()));
        assertFlips(main, R.id.rl_peeper, R.id.switch_peeper, false);
        assertTrue(PreferceUtils.isEnablePeeper(context()));

        // Only checks which activity the password row asks for; that activity is not started.
        main.findViewById(R.id.rl_update_password).performClick();
        idle();
        assertEquals(UpdatePasswordActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingPinInTheModePopupSetsItAndRefreshesTheRow() {
        setUp(1, "0125");
        MainActivity main = openPage(R.id.setting);
        // In pattern mode (1) the mode row shows sub1.
        assertEquals(context().getString(R.string.sub1), text(main, R.id.tv_sub_mode));
        main.findViewById(R.id.rl_lockMode).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = (ListView) popup.getContentView();
        // Position 1 of the popup list is the sub2 label, the PIN choice, and performItemClick
        // selects it with id 1.
        assertEquals(context().getString(R.string.sub2), items.getAdapter().getItem(1));
        items.performItemClick(null, 1, 1);

        // Choosing PIN starts SetPinActivity for a result, which the test then builds from the
        // same intent.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetPinActivity.class.getName(), request.intent.getComponent().getClassName());
        SetPinActivity set = start(SetPinActivity.class, request.intent);
        // The same four digits are typed twice, so both entries match.
        enterPin(set, "4321");
        enterPin(set, "4321");
        // Delivers SetPinActivity's result code to MainActivity's result handler, because the two
        // activities are not linked here.
        shadowOf(main).receiveResult(request.intent, shadowOf(set).getResultCode(), null);
        idle();
        assertEquals(0, PreferceUtils.getLockMode(context()));
        assertEquals(context().getString(R.string.sub2), text(main, R.id.tv_sub_mode));
        // In PIN mode the row for the visibility switch is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_visibale).getVisibility());
    }

    @Test
    public void tappingAThemeStoresItAndMovesTheMark() {
        setUp(1, "0125");
        MainActivity main = openPage(R.id.theme);
        RecyclerView themes = (RecyclerView) main.findViewById(R.id.recycleview);
        // All three theme items are laid out as children; item 0 carries the mark at first, and
        // tapping item 2 stores theme 2 and moves the mark.
        assertEquals(3, themes.getChildCount());
        assertEquals(View.VISIBLE, themes.getChildAt(0).findViewById(R.id.selectView).getVisibility());
        themes.getChildAt(2).performClick();
        idle();
        assertEquals(2, PreferceUtils.getThemeMode(context()));
        assertEquals(View.GONE, themes.getChildAt(0).findViewById(R.id.selectView).getVisibility());
        assertEquals(View.VISIBLE, themes.getChildAt(2).findViewById(R.id.selectView).getVisibility());
    }

    /** Lets the drawer's slide run to its end: it moves as the screen is drawn. */
    private static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so each draw covers the whole window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Each of the three rounds advances the clock by one second and then draws a frame, giving
        // the drawer time and frames to finish its slide.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.draw(canvas);
        }
    }

    @Test
    public void toolbarButtonOpensTheDrawerAndAboutOpensItsPage() {
        setUp(1, "0125");
        MainActivity main = start(MainActivity.class);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which includes the navigation button that
        // opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(main);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The about entry closes the drawer, sets the action bar title and puts an AboutFragment
        // in main_container.
        main.findViewById(R.id.about).performClick();
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(context().getString(R.string.about), main.getSupportActionBar().getTitle());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AboutFragment);
    }
}
