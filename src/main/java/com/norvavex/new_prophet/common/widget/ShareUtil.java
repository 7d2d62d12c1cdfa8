/*
 * Wraps the Umeng social share SDK: the two toShareImage overloads and toShare each build one
 * media object and hand it to a ShareAction with the shared umShareListener. The media is either
 * an image with a scaled thumbnail or a web link with the launcher icon as its thumbnail.
 * showNewShareAppDialog inflates a bottom sheet whose four platform buttons call toShare and then
 * close the sheet. It also stores the activity's application context in the static context field,
 * which the success callback uses for its toast, so every share reports through the same static
 * listener and fields.
 */
package com.norvavex.new_prophet.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.RxBus;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.SpannableBuilder;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

/**
 * All state is static, so only one share dialog is tracked at a time. The context used by the
 * share callbacks is the application context of whatever activity last opened the new share dialog.
 */
public class ShareUtil {
    /**
     * The sheet currently on screen, or null; each button handler and the dismiss listener set it
     * back to null when that sheet closes.
     */
    private static AlertDialog newShareDialog;

    private static Dialog shareDialog = null;
    private static String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.norvavex.prophet";
    /**
     * An application context rather than the activity, so holding it statically does not keep an
     * activity alive; written by showNewShareAppDialog and read by onResult.
     */
    private static Context context;


    private static String acttype;//参与活动类型
    private static boolean isShowShareIv;
    private static String title, desc;



    /**
     * One static callback shared by every share call: success shows a toast, posts CommonEvent
     * 100015 on both EventBus and RxBus (under COMMON_EVENT_NOTICE) so subscribers on either bus
     * hear it, then closes shareDialog if set; failure and cancel only show a toast.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // Unlike the error and cancel toasts this uses the stored context, so it relies on
            // showNewShareAppDialog having run at least once.
            ToastUtils.showToast(context, "分享成功啦");
            EventBus.getDefault().post(new CommonEvent(100015));
            RxBus.getInstance().post("COMMON_EVENT_NOTICE", new CommonEvent(100015));
            if (shareDialog != null)
                shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(" 已取消分享");
        }
    };



    /**
     * 分享单张图片
     *
     * @param activity
     * @param platform       分享平台
     * @param localImagePath 本地图片对应的path
     */
    public static void toShareImage(Activity activity, SHARE_MEDIA platform, String localImagePath) {
        // Two UMImage objects from the same path: the first is shared, and the second, with SCALE
        // compression, becomes its thumbnail.
        UMImage image = new UMImage(activity, localImagePath);//本地文件
        UMImage thumb = new UMImage(activity, localImagePath);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        image.setThumb(thumb);
        new ShareAction(activity).withMedia(image)
                .setPlatform(platform)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * Same steps as the path overload, with both the shared image and its thumbnail built from the
     * bitmap.
     */
    public static void toShareImage(Activity activity, SHARE_MEDIA platform, Bitmap bitmap) {
        UMImage image = new UMImage(activity, bitmap);//本地文件
        UMImage thumb = new UMImage(activity, bitmap);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        image.setThumb(thumb);
        new ShareAction(activity).withMedia(image)
                .setPlatform(platform)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * 分享网页
     *
     * @param activity
     * @param platform    分享平台 如QQ，微信等
     * @param titleString
     * @param descString
     * @param urlString
     */
    public static void toShare(Activity activity, SHARE_MEDIA platform, String titleString, String descString,
                               String urlString) {
        // The thumbnail is always the launcher icon, whatever page urlString points to.
        UMImage image = new UMImage(activity, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(urlString);
        web.setTitle(titleString);//标题
        web.setThumb(image);  //缩略图
        // TextUtils.isEmpty is true for both null and "", so in either case the description is
        // left unset instead of being set empty.
        if (!TextUtils.isEmpty(descString)) {
            web.setDescription(descString);//描述
        }
        new ShareAction(activity).withMedia(web)
                .setPlatform(platform)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();

    }




    //新的分享对话框
    public static void showNewShareAppDialog(Activity activity, String todayGetGoldCount, String title, String
            desc, String url) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        context = activity.getApplicationContext();
        final View dialogView = inflater.inflate(R.layout.dialog_new_share_layout, null);
        TextView mWeixinTv = (TextView) dialogView.findViewById(R.id.share_weixin_tv);
        TextView mWeixinCircleTv = (TextView) dialogView.findViewById(R.id.share_weixin_circle_tv);
        TextView mQzoneTv = (TextView) dialogView.findViewById(R.id.share_qzone_tv);
        TextView mQqTv = (TextView) dialogView.findViewById(R.id.share_qq_tv);
        TextView mShareCountTv = (TextView) dialogView.findViewById(R.id.tv_count);
        Button mBtnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        ImageView mIvCancel = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        // Puts todayGetGoldCount between two-space gaps in a fixed phrase, then passes the count
        // string and a factory of red ForegroundColorSpan objects to applySpanToMatches so the
        // count is the coloured part.
        SpannableBuilder spannableString = new SpannableBuilder("今日已得" + "  " + todayGetGoldCount + "" + "  个");
        spannableString.applySpanToMatches(String.valueOf(todayGetGoldCount), () -> new ForegroundColorSpan(activity
                .getResources().getColor(R.color.red_db2a2a)));
        mShareCountTv.setText(spannableString);
        //微信
        mWeixinTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every platform button follows the same steps: check that the target package is
                // installed, tag acttype, share this method's title, desc and url parameters (they
                // shadow the static fields of the same names), then close the sheet whether or not
                // sharing started.
                if (AppForegroundUtils.isAppInstalled(activity, "com.tencent.mm")) {
                    acttype = "APP_SHARE";
                    toShare(activity, SHARE_MEDIA.WEIXIN, title, desc, url);
                } else {
                    ToastUtils.showToast(activity, "未检测到微信");
                }
                // Whenever the dismiss listener runs, it clears the field only if it still holds
                // this same dialog, so this explicit null and the listener do not conflict.
                newShareDialog.dismiss();
                newShareDialog = null;
            }
        });

        //朋友圈
        mWeixinCircleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppForegroundUtils.isAppInstalled(activity, "com.tencent.mm")) {
                    acttype = "APP_SHARE";
                    toShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, url);
                } else {
                    ToastUtils.showToast(activity, "未检测到微信");
                }
                newShareDialog.dismiss();
                newShareDialog = null;
            }
        });

        //qq空间
        mQzoneTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The QQ and QZONE buttons check a different package from the two WEIXIN buttons.
                if (AppForegroundUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                    acttype = "APP_SHARE";
                    toShare(activity, SHARE_MEDIA.QZONE, title, desc, url);
                } else {
                    ToastUtils.showToast(activity, "未检测到QQ");
                }
                newShareDialog.dismiss();
                newShareDialog = null;
            }
        });

        //QQ
        mQqTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppForegroundUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
                    acttype = "APP_SHARE";
                    toShare(activity, SHARE_MEDIA.QQ, title, desc, url);
                } else {
                    ToastUtils.showToast(activity, "未检测到QQ");
                }
                newShareDialog.dismiss();
                newShareDialog = null;
            }
        });

        //取消按钮
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both cancel controls just close the sheet and clear the field, with no share.
                newShareDialog.dismiss();
                newShareDialog = null;
            }
        });
        //取消图标
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newShareDialog.dismiss();
                newShareDialog = null;
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.pet_dialog_theme);
        dialog.setView(dialogView);
        newShareDialog = dialog.create();
        // Back or a touch outside closes the sheet too; the reference goes with it.
        newShareDialog.setOnDismissListener(d -> { if (newShareDialog == d) newShareDialog = null; });
        final Window win = newShareDialog.getWindow();
        // Pinned to the bottom edge and given the dialog_translate window animation.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialog_translate);
        newShareDialog.show();
        //需要位于create和show方法之后
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        // Only the width is overridden, to the full screen width; the height in the layout params
        // is kept.
        layoutParams.width = ScreenUtils.getScreenWidth(activity);
        newShareDialog.getWindow().setAttributes(layoutParams);
    }


}
