/*
 * Shows the launch screen for a fixed delay, then routes to one of three screens. onCreate stores
 * any room number from the launch link, copies the saved token into the session and starts an
 * RxJava timer. When the timer fires on the main thread, the route is chosen in order. A room
 * number opens the main screen with argument 4. A stored lastVersion equal to the current version
 * name opens the main screen normally. Anything else opens the welcome guide. onDestroy
 * unsubscribes, so the timer cannot navigate after the activity is gone.
 */
package com.norvavex.new_prophet.function.other.launch;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.utils.Stopwatch;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.other.guide.WelcomeGuideActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SplashActivity extends AppCompatActivity {

    private ImageView qhLogo;

    /**
     * Delay in milliseconds before navigating; 2000 gives two seconds on screen.
     */
    private long splashDelayMs = 2000;
    private String roomNum;
    private Stopwatch helper;
    private Subscription navigationSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        Uri uri = getIntent().getData();
        if (uri != null) {
            //从启动链接中获取房间号，并存储到本地
            roomNum = uri.getQueryParameter("room_num");
            PreferenceStore.putString2(this, "room_num", roomNum);
        }
        qhLogo = (ImageView) findViewById(R.id.iv_qh);

        helper = new Stopwatch();

        // The value saved under the token key becomes the session's device id before navigation.
        UserSession.getInstance().setDeviceId(PreferenceStore.getString(this, "token"));

        scheduleNavigation(splashDelayMs);

        // The extra logo is shown for one distribution channel only; all others hide it.
        if ("qh360".equals(AppForegroundUtils.getChannel(this))) {
            qhLogo.setVisibility(View.VISIBLE);
        } else {
            qhLogo.setVisibility(View.GONE);
        }
    }

    private void scheduleNavigation(long delayMs) {

        navigationSubscription = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The emitted value is the timer's Long tick, which navigateNext receives
                        // but does not use.
                        navigateNext((Long) o);
                    }

                    public void navigateNext(Long aLong) {
                        if (!TextUtils.isEmpty(roomNum)) {
                            NewMainActivity.startAction(SplashActivity.this, 4);
                            finish();
                        } else if (AppForegroundUtils.getVersionName(SplashActivity.this).equals(PreferenceStore.getString(SplashActivity.this, "lastVersion"))) {
                            NewMainActivity.startAction(SplashActivity.this);
                            finish();
                        } else {
                            WelcomeGuideActivity.startAction(SplashActivity.this);//第一次进入应用时，启动展示的画面
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (navigationSubscription != null) {
            navigationSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public String getPageName() {
        return "启动页";
    }
}
