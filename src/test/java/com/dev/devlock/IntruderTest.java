/*
 * Robolectric tests of intruder photos: LockActivity sends init_camera and take_photo requests to
 * PeeperService, which these tests run by hand, and the stored photos are then shown and deleted
 * on MainActivity's cheat page. runPeeperService takes started-service intents from the activity
 * until one has the wanted action and runs PeeperService with it, failing if the queue runs out
 * first.
 */
package com.dev.devlock;

import static com.dev.devlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dev.devlock.modul.Peeper;
import com.dev.devlock.server.PeeperService;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.LockActivity;
import com.dev.devlock.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.List;

/** Intruder photos. */
@RunWith(RobolectricTestRunner.class)
public class IntruderTest {

    /** Runs PeeperService with the request that LockActivity made last for the given action. */
    private static void runPeeperService(LockActivity lock, String action) {
        Intent intent;
        do {
            // Requests with other actions are dropped from the queue, so each call uses up every
            // request up to and including the one it runs.
            intent = shadowOf(lock).getNextStartedService();
            assertNotNull("no " + action + " request", intent);
        } while (!action.equals(intent.getAction()));
        Robolectric.buildService(PeeperService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void wrongPinIsPhotographedListedAndDeleted() {
        setUp(0, "1234");
        PreferceUtils.setIsEnablePeeper(context(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front-facing camera 0 lets the camera open; the second test registers none and sees
        // the camera error.
        ShadowCamera.addCameraInfo(0, front);

        LockActivity lock = start(LockActivity.class);
        runPeeperService(lock, "init_camera");
        enterPin(lock, "9999");
        // The wrong PIN brings a take_photo request; the saved row holds the app name, the PIN
        // tried and a file name under the app's private files.
        runPeeperService(lock, "take_photo");

        List<Peeper> rows = app.getDaoSession().getPeeperDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(context().getString(R.string.app_name), rows.get(0).getName());
        assertEquals("9999", rows.get(0).getPassword());
        assertTrue(context().getFileStreamPath(rows.get(0).getUrl()).exists());
        assertFalse(PreferceUtils.isCameraError(context()));

        MainActivity main = start(MainActivity.class);
        // The cheat page lists the one photo with its PIN; the delete menu empties the table and
        // swaps the list for the empty view.
        main.findViewById(R.id.cheat).performClick();
        idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.peeperRecycleView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9999", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.password)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.menu_delete);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
        assertTrue(app.getDaoSession().getPeeperDao().loadAll().isEmpty());
    }

    @Test
    public void aCameraThatFailsIsRememberedAndHinted() {
        setUp(0, "1234");
        PreferceUtils.setIsEnablePeeper(context(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LockActivity lock = start(LockActivity.class);
        runPeeperService(lock, "init_camera");
        // A failed init_camera is kept in preferences and later shows as a snackbar hint on the
        // cheat page, next to the empty view.
        assertTrue(PreferceUtils.isCameraError(context()));

        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.cheat).performClick();
        // Idling the main looper for a second runs delayed work, including the hint posted after
        // the page opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
        View hint = main.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(context().getString(R.string.open_camera), ((android.widget.TextView) hint).getText().toString());

        // leaving the page before the hint shows
        main = start(MainActivity.class);
        main.findViewById(R.id.cheat).performClick();
        idle();
        // Moving to the settings page before that second is up must leave no hint showing.
        main.findViewById(R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(main.findViewById(android.support.design.R.id.snackbar_text));
    }
}
