package com.norvavex.new_prophet;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build$VERSION to learn whether it runs on
 * Android. Under Robolectric that loader holds the uninstrumented android-all, whose Build cannot
 * initialise off a device, so the answer comes from the sandbox's Build instead, as on a device.
 */
@Implements(className = "rx.internal.util.PlatformDependent")
public class RxPlatformShadow {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
