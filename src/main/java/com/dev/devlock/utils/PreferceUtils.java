/*
 * Static getters and setters over the app's default SharedPreferences, one pair per key constant.
 * Each setter writes with apply, so later reads in this process see the new value at once while
 * the disk write happens in the background. The defaults passed to the getters decide behaviour on
 * a fresh install: locking is enabled, the app counts as first-opened, the lock mode is 1, the
 * theme is 0, and both the stored PIN and the pattern read as the string "0".
 */
package com.dev.devlock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferceUtils {

    /**
     * These strings are the stored key names; changing one makes the values already saved under it
     * unreachable.
     */
    public static final String FirstOpen = "firstopen";

    public static final String ThemeMode = "mode";

    public static final String LockMode = "lockmode";

    public static final String PINSCR = "pin";

    public static final String PATTERNSCR = "pattern";

    public static final String IsEnablePeeper = "is_enable_peeper";

    public static final String QUESTION = "question";

    public static final String QUESTION_ANSWER = "question_answer";

    public static final String CAMERA_ERROR = "camera_error";

    public static final String ISPATH = "ispath";

    public static final String ISVIBER = "isViber";

    public static final String ENABLE = "enable";

    public static boolean isCameraError(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // False until a camera error has been recorded.
        return sp.getBoolean(CAMERA_ERROR, false);
    }

    public static void setCameraError(Context context, boolean isError) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(CAMERA_ERROR, isError).apply();
    }

    public static String getQuestion(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no security question has been saved.
        return sp.getString(QUESTION, null);
    }

    public static void setQuestion(Context context, String str) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(QUESTION, str).apply();
    }

    public static String getQuestionAnswer(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no answer has been saved.
        return sp.getString(QUESTION_ANSWER, null);
    }

    public static void setQuestionAnswer(Context context, String str) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(QUESTION_ANSWER, str).apply();
    }

    public static boolean isEnablePeeper(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(IsEnablePeeper, false);
    }

    public static void setIsEnablePeeper(Context context, boolean enable) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(IsEnablePeeper, enable).apply();
    }

    public static String getPinscr(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the literal "0" when no PIN is stored, so this method alone cannot tell that
        // case apart from a saved value of "0".
        return sp.getString(PINSCR, "0");
    }

    public static void setPinscr(Context context, String str) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(PINSCR, str).apply();
    }

    public static String getPatternscr(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the same "0" default as the PIN, with the same ambiguity.
        return sp.getString(PATTERNSCR, "0");
    }

    public static void setPatternscr(Context context, String str) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(PATTERNSCR, str).apply();
    }

    public static boolean isPath(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the key has never been written.
        return sp.getBoolean(ISPATH, true);
    }

    public static void setPath(Context context, boolean isPath) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(ISPATH, isPath).apply();
    }

    public static boolean isViber(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(ISVIBER, false);
    }

    public static void setViber(Context context, boolean isViber) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(ISVIBER, isViber).apply();
    }

    public static int getLockMode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 1 when no mode has been chosen.
        return sp.getInt(LockMode, 1);
    }

    public static void setLockMode(Context context, int mode) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(LockMode, mode).apply();
    }

    public static boolean isFirst(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // True until setFirstOpen(false) is called; bootReceiver does not start Service1 while it
        // is true.
        return sp.getBoolean(FirstOpen, true);
    }

    public static void setFirstOpen(Context context, boolean isfirst) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(FirstOpen, isfirst).apply();
    }

    public static int getThemeMode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0.
        return sp.getInt(ThemeMode, 0);
    }

    public static void setThemeMode(Context context, int theme) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(ThemeMode, theme).apply();
    }

    public static boolean isEnable(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true; Service1.init reads it as the initial run flag, and bootReceiver
        // checks it before starting the service.
        return sp.getBoolean(ENABLE,true);
    }

    public static void setEnable(Context context,boolean able) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(ENABLE,able).apply();
    }
}
