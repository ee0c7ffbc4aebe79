package com.dev.devlock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava looks android.os.Build up through the system class loader, outside Robolectric's sandbox,
 * where its static init fails; here it is told that it runs on the JVM.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
