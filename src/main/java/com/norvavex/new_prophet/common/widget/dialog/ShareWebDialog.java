/*
 * Bottom-anchored, full-width share sheet that shows only a title and shares a ShareEntity to
 * WEIXIN, WEIXIN_CIRCLE, QZONE or QQ. The constructor sets the layout, looks up the views, and
 * wires two dismiss-only controls and four share tiles. setData must run before any tile is
 * tapped, since each handler reads shareEntity. A tap closes the sheet and checks the target app's
 * package. If the type is exactly "image", the entity's bitmap goes to ShareUtil.toShareImage; any
 * other type sends title, content and url through ShareUtil.toShare. A missing app produces a
 * toast instead.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.AppForegroundUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.ShareUtil;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享dialog(类型为image时是图片分享，否则是网站地址分享)
 */
public class ShareWebDialog extends Dialog {
    private TextView tv_title;
    private ImageView iv_cancel;
    private Button btn_cancel;
    private RelativeLayout relative_share_wx;
    private RelativeLayout relative_share_wx_circle;
    private RelativeLayout relative_share_qq;
    private RelativeLayout relative_share_qq_circle;
    private Activity activity;
    /**
     * Set only by setData; the share handlers dereference it without a null check.
     */
    private ShareEntity shareEntity;

    public ShareWebDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public ShareWebDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        activity = (Activity) context;
        // The content view is set before the lookups below, so they resolve against the
        // dialog_web_share views.
        setContentView(R.layout.dialog_web_share);
        Window mwindow = this.getWindow();
        mwindow.setGravity(Gravity.BOTTOM);
        mwindow.setWindowAnimations(R.style.dialog_translate);
        WindowManager.LayoutParams lp = mwindow.getAttributes();
        // Width matches the screen; height is left to the theme and layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_title = findViewById(R.id.tv_title);
        btn_cancel = findViewById(R.id.btn_cancel);
        relative_share_wx = findViewById(R.id.relative_share_wx);
        relative_share_wx_circle = findViewById(R.id.relative_share_wx_circle);
        relative_share_qq_circle = findViewById(R.id.relative_share_qq_circle);
        relative_share_qq = findViewById(R.id.relative_share_qq);
        // The cancel button and the close icon only dismiss; nothing is shared.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        relative_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The activity is re-read from the constructor's context, so the value stored by
                // onAttachedToWindow is not the one used for sharing.
                activity = (Activity) context;
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mm")) {
                    if (activity != null) {
                        // Calling equals on the literal is null-safe, so a null type falls through
                        // to the url share below instead of throwing.
                        if ("image".equals(shareEntity.getType())) {
                            ShareUtil.toShareImage(activity, SHARE_MEDIA.WEIXIN, shareEntity.getBitmap());
                        } else {
                            ShareUtil.toShare(activity, SHARE_MEDIA.WEIXIN, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());

                        }
                    }
                } else {
                    ToastUtils.showToast(context, "未检测到微信");
                }


            }
        });

        //分享到朋友圈
        relative_share_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branching as the WEIXIN tile, with WEIXIN_CIRCLE as the target.
                activity = (Activity) context;
                dismiss();
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mm")) {
                    if (activity != null) {
                        if ("image".equals(shareEntity.getType())) {
                            ShareUtil.toShareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareEntity.getBitmap());
                        } else {
                            ShareUtil.toShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "未检测到微信");
                }

            }
        });

        //分享到QQ空间
        relative_share_qq_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity = (Activity) context;
                dismiss();
                // The QZONE and QQ tiles depend on the same package check, so both show the QQ
                // toast when that package is absent.
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    if (activity != null) {
                        if ("image".equals(shareEntity.getType())) {
                            ShareUtil.toShareImage(activity, SHARE_MEDIA.QZONE, shareEntity.getBitmap());
                        } else {
                            ShareUtil.toShare(activity, SHARE_MEDIA.QZONE, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "未检测到QQ");
                }

            }
        });
        relative_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity = (Activity) context;
                dismiss();
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    if (activity != null) {
                        // With type "image" a QQ tap sends only the bitmap; with "web" or null it
                        // sends the title, content and url to QQ.
                        if ("image".equals(shareEntity.getType())) {
                            ShareUtil.toShareImage(activity, SHARE_MEDIA.QQ, shareEntity.getBitmap());
                        } else {
                            ShareUtil.toShare(activity, SHARE_MEDIA.QQ, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());
                        }
                    }
                } else {
                    ToastUtils.showToast(context, "未检测到QQ");
                }
            }
        });
    }

    /**
     * Only the title is shown here; the type, bitmap and share fields are kept for the tile
     * handlers. A null entity throws on getTitle.
     */
    public void setData(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        tv_title.setText(shareEntity.getTitle());
    }

    /**
     * Stores the owner activity when the window attaches; every share handler overwrites this
     * field from the constructor's context before using it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //当视图添加到窗口的时候调用此方法
        activity = this.getOwnerActivity();
    }
}
