/*
 * Plain holder for one launchable app as built by the package scan in AppUtils: its label, package
 * name, icon, whether it is locked, whether it is on the special list, and which of the three
 * group constants it falls in.
 */
package com.dev.devlock.modul;

import android.graphics.drawable.Drawable;

public class AppInfo {

    //应用名
    private String mAppName;
    //包名
    private String mPackName;
    //应用图标
    private Drawable mIcon;
    //是否上锁
    private boolean mIsLocked;

    /**
     * Set to true only for packages on the SpecialApp list, always together with TYPE_ADVANCE.
     */
    private boolean mIsSpecialApp;

    private int mAppType;

    /**
     * Group constants; they also serve as the keys of the map that AppUtils.getAppInfosByFlag
     * emits, one list per value.
     */
    public static final int TYPE_ADVANCE = 0;
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_NORMAL = 2;

    public void setIsSpecialApp(boolean mIsSpecialApp) {
        this.mIsSpecialApp = mIsSpecialApp;
    }

    public boolean isSpecialApp() {
        return mIsSpecialApp;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getPackName() {
        return mPackName;
    }

    public void setPackName(String mPackName) {
        this.mPackName = mPackName;
    }

    public boolean isAppLocked() {
        return mIsLocked;
    }

    public void setAppLockState(boolean state) {
        mIsLocked = state;
    }

    public void setAppType(int type) {
        this.mAppType = type;
    }

    public int getAppType() {
        return mAppType;
    }
}
