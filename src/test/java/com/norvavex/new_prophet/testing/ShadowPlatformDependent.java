package com.norvavex.new_prophet.testing;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build$VERSION. Under Robolectric that is
 * the uninstrumented android-all of the test class path, whose Build cannot initialise, so the
 * first scheduler or observeOn would fail; the API level is read from the sandbox's Build instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
