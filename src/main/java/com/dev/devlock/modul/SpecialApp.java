/*
 * Fixed package names that AppUtils.isSpecialApp places in the advanced group.
 */
package com.dev.devlock.modul;

public class SpecialApp {

    public static final String[] SPECIAL_APPS = {
            "com.android.settings",
            "com.tencent.mm"
    };
}
