/*
 * Builds a drawer toggle tied to the activity's R.id.toolbar and registers it as the drawer's
 * listener. syncState is not called here, so that is left to the caller.
 */
package com.dev.devlock.utils;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.dev.devlock.R;

public class Uiutils {

    //侧滑栏开关，绑定在标题栏的按钮上
    public static ActionBarDrawerToggle configDrawerLayout(Activity activity, DrawerLayout drawer) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        // As the drawer's listener, the toggle updates the toolbar button as the drawer opens and
        // closes.
        drawer.addDrawerListener(toggle);
        return toggle;
    }
}
