/*
 * Static helpers that inflate a layout, wire its close and confirm views, build an AlertDialog
 * with the pet_dialog_theme style, and show it. Each dialog kind keeps its last instance in its
 * own static field. Click listeners are created before the dialog exists, so they read that field
 * at click time and dismiss whichever dialog of that kind was built most recently. The crystal
 * ball dialog also runs a one-second countdown through the shared static subscription and
 * cutDownTime. When the countdown ends, it updates the user session and posts an event. Both bet
 * overloads return a dialog that is already showing instead of stacking a second one.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.RxBus;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.function.home.bean.CrystalInfo;
import com.norvavex.new_prophet.function.home.bean.UpOrDownBean;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;

public class CustomDialog {
    /**
     * Countdown timer of the crystal ball dialog. It is static, so it outlives the dialog. It is
     * cancelled only when a new crystal dialog is built or when the countdown reaches its end
     * branch; dismissing the dialog does not stop it.
     */
    private static Subscription subscription;
    /**
     * Seconds left until the next crystal. Only the timer callback changes it, on the main thread.
     */
    private static Long cutDownTime;
    private static AlertDialog levelChangeDialog;//等级升降提示弹窗
    /**
     * Shared by both showBetDialog overloads, so either overload returns the other's dialog while
     * that one is showing.
     */
    private static AlertDialog betDialog;
    private static AlertDialog crystalBallDialog; // 水晶球弹窗
    private static AlertDialog hintDialog; // 通用提示弹窗
    private static AlertDialog magicIntroDialog; // 魔法介绍弹窗
    private static AlertDialog eventMagicDialog; // 事件魔法弹窗

    /**
     * Shows the bet dialog with the layout's own title and message text. The caller's listeners go
     * on the confirm button and the cancel image, and nothing here dismisses the dialog, so those
     * listeners must. Because setCancelable(false) is used, the back key cannot close it.
     */
    public static AlertDialog showBetDialog(Context ctx, View.OnClickListener onClickListener,
                                    View.OnClickListener onclickCancel) {

        // An open dialog is returned as is, so the listeners passed in this call are not attached
        // to it.
        if (betDialog != null && betDialog.isShowing()) {
            return betDialog;
        }

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.dialog_bet, null);
        Button btnSure = (Button) layout.findViewById(R.id.btn_sure);
        ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancel);
        TextView title = (TextView) layout.findViewById(R.id.tv_title);
        TextView dialog_message = (TextView) layout.findViewById(R.id.dialog_message);
        btnSure.setOnClickListener(onClickListener);
        ivCancel.setOnClickListener(onclickCancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.pet_dialog_theme);
        builder.setView(layout);
        betDialog = builder.create();
        betDialog.getWindow().setGravity(Gravity.CENTER);
        betDialog.setCancelable(false);
        betDialog.show();

        return betDialog;
    }

    /**
     * Same as the other overload, but it sets the title and message. It never calls
     * setCancelable(false), so the back key can close this dialog.
     */
    public static AlertDialog showBetDialog(Context ctx, String tiitle, String message,
                                            View.OnClickListener onClickListener,
                                            View.OnClickListener onclickCancel) {

        // An open bet dialog is returned unchanged, ignoring the new title, message and listeners.
        if (betDialog != null && betDialog.isShowing()) {
            return betDialog;
        }

        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.dialog_bet, null);
        Button btnSure = (Button) layout.findViewById(R.id.btn_sure);
        ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancel);
        TextView title = (TextView) layout.findViewById(R.id.tv_title);
        TextView dialog_message = (TextView) layout.findViewById(R.id.dialog_message);
        btnSure.setOnClickListener(onClickListener);
        ivCancel.setOnClickListener(onclickCancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.pet_dialog_theme);
        builder.setView(layout);

        title.setText(tiitle);
        dialog_message.setText(message);

        betDialog = builder.create();
        betDialog.getWindow().setGravity(Gravity.CENTER);//设置居中显示
        betDialog.show();

        return betDialog;
    }

    /**
     * 水晶球弹窗，显示水晶数量及恢复倒计时
     * @param ctx
     * @param crystalInfo
     */
    public static void showCrystalBallDialog(Context ctx, CrystalInfo crystalInfo) {

        // Bottom sheet showing current/max crystals and, when below max, a live countdown to the
        // next crystal. Each call builds a new dialog and replaces crystalBallDialog.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.dialog_crystal_ball_layout, null);
        ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancel);
        TextView tvTime = (TextView) layout.findViewById(R.id.tv_time);
        Button btnSure = (Button) layout.findViewById(R.id.btn_sure);

        if (null != crystalInfo) {
            // Cancels any earlier countdown so that only one timer changes the shared cutDownTime.
            if (null != subscription) {
                subscription.unsubscribe();
                subscription = null;
            }
            // 后台存的秒，要*1000转为毫秒
            cutDownTime = (Long.parseLong(crystalInfo.getTime()) * 1000 - System.currentTimeMillis()) / 1000;
            // At or above max no timer starts, and the text reads like "3/3" with no time.
            if (crystalInfo.getCurCrystal() < crystalInfo.getMaxCrystal()) {
                tvTime.setText(crystalInfo.getCurCrystal() + "/" + crystalInfo.getMaxCrystal() + "  (" + StringUtils.formatDuration(cutDownTime) + ")");
                // Ticks every second on the io scheduler, drops ticks if the main thread falls
                // behind, and delivers them on the main thread so the TextView can be touched. The
                // first tick arrives one second after the dialog opens.
                subscription = Observable.interval(1000L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
                        .onBackpressureDrop()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long l) {
                                // Example: with cutDownTime 2, the first tick shows 1, the second
                                // shows 0, and the third takes the else branch. The crystal is
                                // therefore granted one tick after the display reaches zero.
                                if (cutDownTime > 0) {
                                    cutDownTime--;
                                    tvTime.setText(crystalInfo.getCurCrystal() + "/" + crystalInfo.getMaxCrystal() + "  (" + StringUtils.formatDuration(cutDownTime) + ")");
                                } else {
                                    // 倒计时结束，水晶数加一并发出通知
                                    UserSession.getInstance().getUserInfo().setCrystal((StringUtils.toInt(UserSession.getInstance().getUserInfo().getCrystal()) + 1) + "");
                                    // Posts a CommonEvent with code 100020 on the
                                    // COMMON_EVENT_NOTICE channel, so that other RxBus subscribers
                                    // learn of the changed count.
                                    RxBus.getInstance().post("COMMON_EVENT_NOTICE", new CommonEvent(100020));
                                    // The session count was raised above even if the dialog is
                                    // already closed. Only an open dialog gets the cur+1 text and
                                    // is then dismissed.
                                    if (crystalBallDialog != null && crystalBallDialog.isShowing()) {
                                        tvTime.setText(crystalInfo.getCurCrystal() + 1 + "/" + crystalInfo.getMaxCrystal() + "  (" + StringUtils.formatDuration(cutDownTime) + ")");
                                        crystalBallDialog.dismiss();
                                    }
                                    // The timer stops after one increment. A further crystal needs
                                    // another call to this method with fresh data.
                                    subscription.unsubscribe();
                                    subscription = null;
                                }
                            }
                        });

            } else {
                tvTime.setText(crystalInfo.getCurCrystal() + "/" + crystalInfo.getMaxCrystal());
            }
        } else {
            // Without data the time line is hidden, but the dialog is still shown.
            tvTime.setVisibility(View.GONE);
        }

        // Both buttons dismiss through the static field, which is assigned further down, before
        // any click can happen.
        ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                crystalBallDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                crystalBallDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.pet_dialog_theme);
        builder.setView(layout);
        crystalBallDialog = builder.create();
        Window window = crystalBallDialog.getWindow();
        // Anchored to the bottom with the dialog_translate animation, and stretched to the full
        // screen width below.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_translate);
        crystalBallDialog.show();
        crystalBallDialog.setCancelable(true);
        // The width is applied after show(). The window's attributes are fetched, given the screen
        // width, and written back.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(ctx);
        crystalBallDialog.getWindow().setAttributes(params);
    }

    /**
     * 通用提示弹窗
     * @param ctx
     * @param title
     * @param message
     */
    public static void showHintDialog(Context ctx, String title, String message) {

        // Centered hint with a fixed 300×330 dp window. Each call replaces hintDialog, and both
        // buttons dismiss the latest one.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.dialog_hint_layout, null);
        ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancel);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        // The message goes into the view with id tv_time in the hint layout.
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_time);
        tvContent.setText(message);
        tvTitle.setText(title);
        Button btnSure = (Button) layout.findViewById(R.id.btn_sure);
        ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.pet_dialog_theme);
        builder.setView(layout);
        hintDialog = builder.create();
        Window window = hintDialog.getWindow();
        window.setGravity(Gravity.CENTER);//设置居中显示
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dp2px(300f);
        params.height = ScreenUtils.dp2px(330f);
        hintDialog.getWindow().setAttributes(params);
        hintDialog.setCancelable(true);
        hintDialog.show();
    }

    /**
     * 等级升降提示弹窗: the grade now reached and what comes with it, in the common hint dialog.
     */
    public static void showLevelChangeDialog(Context ctx, UpOrDownBean upOrDownBean) {
        // Reuses the hint dialog, and so the hintDialog field, with the bean's name as title and
        // its level message as body.
        showHintDialog(ctx, upOrDownBean.getName(), upOrDownBean.getLevMsg());
    }

    /**
     * 显示事件魔法弹窗
     * @param ctx
     */
    public static void showEventMagicDialog(Context ctx) {

        // Centered dialog with a fixed 310×330 dp window. Both of its buttons only dismiss it.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.dialog_event_magic_layout, null);
        ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancel);
        Button btnSure = (Button) layout.findViewById(R.id.btn_sure);
        ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                eventMagicDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                eventMagicDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.pet_dialog_theme);
        builder.setView(layout);
        eventMagicDialog = builder.create();
        Window window = eventMagicDialog.getWindow();
        window.setGravity(Gravity.CENTER);//设置居中显示
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dp2px(310f);
        params.height = ScreenUtils.dp2px(330f);
        eventMagicDialog.getWindow().setAttributes(params);
        eventMagicDialog.setCancelable(true);
        eventMagicDialog.show();
    }

    public static void showMagicIntroDialog(Context ctx) {

        // No gravity or size is set, so the window keeps the placement and size that the theme
        // gives it. Both buttons only dismiss it.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View layout = inflater.inflate(R.layout.dialog_magic_intro_layout, null);
        ImageView ivCancel = (ImageView) layout.findViewById(R.id.iv_cancel);
        Button btnSure = (Button) layout.findViewById(R.id.btn_sure);
        ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                magicIntroDialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                magicIntroDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.pet_dialog_theme);
        builder.setView(layout);
        magicIntroDialog = builder.create();
        magicIntroDialog.setCancelable(true);
        magicIntroDialog.show();
    }
}
