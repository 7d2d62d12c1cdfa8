package com.norvavex.new_prophet;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;

import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The application under test: the app on a device where the dev environment (NETWORK_TYPE 1) was
 * chosen earlier, so ServerUrls and the battle socket pick the dev hosts that stubs/hosts maps to
 * this machine. Robolectric makes a new application for each test but keeps the classes, so the
 * static state the app keeps is first set back as in a new process.
 */
public class DevApplication extends BaseApplication {

    @Override
    public void onCreate() {
        setStatic(PreferenceStore.class, "preferences", null);
        setStatic(ToastUtils.class, "toast", null);
        setStatic(ActivityStack.class, "instance", null);
        ApiClient.clearInstances();
        UserSession.clearInstance();
        ResponseSubscriber.isLoginOut = false;
        setStatic(ResponseSubscriber.class, "lastTime", 0L);
        setStatic(NewMainActivity.class, "launchFlag", 0);
        // ButterKnife lets one click through until its re-enable runs on the main looper
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LoginActivity.class, "loginType", 1);
        setStatic(LoginActivity.class, "activeEntity", null);
        PreferenceStore.putInt2(this, "NETWORK_TYPE", 1);
        // A device installs the content providers of the manifest before the application starts;
        // Robolectric leaves that to the test. Picasso's hands Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
        super.onCreate();
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
