/*
 * Robolectric tests of the app list in MainActivity and of SectionedRecyclerViewAdapter. openList
 * starts MainActivity and polls until its RecyclerView turns visible, and rows flattens the
 * visible rows into strings, marking header rows with "# ", so a whole list is checked with one
 * assertEquals. The helpers setUp, installApp, start, idle, context and app come from Screens.
 */
package com.dev.devlock;

import static com.dev.devlock.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dev.devlock.adapter.SectionedRecyclerViewAdapter;
import com.dev.devlock.adapter.SectionedRecyclerViewAdapter.Section;
import com.dev.devlock.db.DbBen;
import com.dev.devlock.utils.AppUtils;
import com.dev.devlock.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app list and choosing the apps to lock. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /** Opens MainActivity and waits for its first page to list the apps. */
    private static RecyclerView openList() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycleview);
        // Up to 200 passes of a 20 ms sleep and a looper drain give the list about four seconds to
        // load and show; the assert below fails the test if it never does.
        for (int i = 0; i < 200 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.app_name);
            // A row without an app_name view is taken as a section header, whose view is itself
            // the TextView.
            texts.add(name == null ? "# " + ((TextView) row).getText() : name.getText().toString());
        }
        return texts;
    }

    @Test
    public void listsAppsInThreeSectionsAndTapsLockAndUnlock() throws Exception {
        setUp(1, "0125");
        installApp("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        installApp("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);
        installApp("com.example.notes", "Notes", 0);
        RecyclerView list = openList();
        // Settings lands under the advance header although it is a system app, Clock stays under
        // system and the non-system Notes goes under others, and the sections come in that order.
        List<String> expected = new ArrayList<>();
        expected.add("# " + context().getString(R.string.advance));
        expected.add("Settings");
        expected.add("# " + context().getString(R.string.others));
        expected.add("Notes");
        expected.add("# " + context().getString(R.string.system));
        expected.add("Clock");
        assertEquals(expected, rows(list));

        // Child 3 is Notes, after the advance header, Settings and the others header.
        View notes = list.getChildAt(3);
        notes.performClick();
        idle();
        // The first tap stores one DbBen row for the package and checks the box; the second tap
        // removes the lock and unchecks it.
        List<DbBen> locked = app.getDaoSession().getDbBenDao().loadAll();
        assertEquals(1, locked.size());
        assertEquals("com.example.notes", locked.get(0).getAppName());
        assertTrue(((CheckBox) list.getChildAt(3).findViewById(R.id.app_lock)).isChecked());

        list.getChildAt(3).performClick();
        idle();
        assertFalse(AppUtils.isLock("com.example.notes"));
        assertFalse(((CheckBox) list.getChildAt(3).findViewById(R.id.app_lock)).isChecked());
    }

    @Test
    public void warnsOnlyWithoutUsageAccess() throws Exception {
        setUp(1, "0125");
        AppOpsManager ops = (AppOpsManager) context().getSystemService(Context.APP_OPS_SERVICE);
        // With usage access allowed no dialog appears; once the app op is set to ignored, opening
        // the list again shows one.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(), AppOpsManager.MODE_ALLOWED);
        openList();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context().getPackageName(), AppOpsManager.MODE_IGNORED);
        openList();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptySectionsKeepPositionsInStep() {
        final List<String> seen = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> base = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(context())) { };
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                seen.add("row " + position);
            }

            @Override public int getItemCount() {
                return 3;
            }
        };
        // Wraps a three-row adapter that records each position it binds, so the test sees which
        // base row a sectioned position reaches.
        SectionedRecyclerViewAdapter sectioned = new SectionedRecyclerViewAdapter(context(), R.layout.section, R.id.sectionview, base);
        // no special apps: the first two headers stand together
        sectioned.setSections(new Section[] {new Section(0, "a"), new Section(0, "b"), new Section(2, "c")});
        // Three rows plus three headers make six: header a, header b, row 0, row 1, header c, row
        // 2, with both empty-section headers standing together at the top.
        assertEquals(6, sectioned.getItemCount());
        for (int position : new int[] {2, 3, 5}) {
            assertFalse(sectioned.isSectionHeaderPosition(position));
            sectioned.onBindViewHolder(base.onCreateViewHolder(null, 0), position);
        }
        // Binding sectioned positions 2, 3 and 5 reached base rows 0, 1 and 2 in order, so each
        // row is shifted by exactly the headers before it.
        assertEquals("[row 0, row 1, row 2]", seen.toString());
        // The reverse mapping agrees: base row 2 is sectioned position 5.
        assertEquals(5, sectioned.positionToSectionedPosition(2));
    }
}
