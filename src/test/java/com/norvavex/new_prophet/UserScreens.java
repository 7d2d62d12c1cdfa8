package com.norvavex.new_prophet;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.norvavex.new_prophet.common.utils.PreferenceStore;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * A returning user of the seeded account 13800138000 (the stored token the server knows, the guide
 * already seen), and the texts a test reads off a screen or dialog.
 */
public class UserScreens extends ExternalResource {

    @Override
    protected void before() {
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "token", "token-13800138000");
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "lastVersion", "v1.3.1.2.2");
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
