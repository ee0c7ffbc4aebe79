package com.dev.devlock.lockpattern.util;

/**
 * Internal static constants.
 */
public class Alp {

    /**
     * Holds constants only and is never instantiated.
     */
    private Alp() {
    }

    /**
     * Fixed identifier string, used exactly as written.
     */
    public static final String UID = "a6eedbe5-1cf9-4684-8134-ad4ec9f6a131";

    public static final String LIB_NAME = "android-lockpattern";

    public static final String LIB_VERSION_NAME = "5.0.1";
}
