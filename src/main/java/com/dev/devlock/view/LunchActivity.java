/*
 * Reads the PACK_NAME extra but starts LockActivity without it, so LockActivity sees no package.
 * It then kills that package's background processes and finishes at once, so nothing of this
 * activity stays on the back stack.
 */
package com.dev.devlock.view;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Launches the LockActivity and kills the background processes of the given package.
 */
public class LunchActivity extends AppCompatActivity {

    public static final String PACK_NAME = "pack_name";
    private String mPackName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPackName = getIntent().getStringExtra(PACK_NAME);
        startActivity(new Intent(this, LockActivity.class));

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(mPackName);

        finish();
    }
}
