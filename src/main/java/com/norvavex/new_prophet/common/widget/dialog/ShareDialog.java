/*
 * Bottom-anchored, full-width share sheet that shows a title with either a single content line or
 * a list of entries, and shares to WEIXIN, WEIXIN_CIRCLE, QZONE or QQ. The constructor sets the
 * layout, looks up the views, attaches an adapter to the list and wires the controls. One of the
 * two setData overloads must run before a share tile is tapped, because every share handler reads
 * shareEntity. A tap closes the sheet and checks that the target app's package is installed. It
 * then calls ShareUtil.toShare with the entity's share title, content and url, or shows a toast if
 * the app is missing.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.norvavex.new_prophet.function.home.adapter.NoticeAdapter;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;
import com.norvavex.new_prophet.function.home.bean.ShareEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class ShareDialog extends Dialog {
    private RecyclerView recyclerContent;
    private TextView tv_title, tv_content;
    private ImageView iv_photo;
    private Button btn_cancel;
    private RelativeLayout relative_share_wx;
    private RelativeLayout relative_share_wx_circle;
    private RelativeLayout relative_share_qq;
    private RelativeLayout relative_share_qq_circle;
    private Activity activity;
    private ShareEntity shareEntity;
    private ImageView iv_cancel;
    private List<DialogNoticeEntity> dataList;
    private NoticeAdapter describeAdapter;

    public ShareDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        // The content view is set first, so the findViewById calls below resolve against the
        // dialog_share views.
        setContentView(R.layout.dialog_share);
        Window mwindow = this.getWindow();
        mwindow.setGravity(Gravity.BOTTOM);
        mwindow.setWindowAnimations(R.style.dialog_translate);
        WindowManager.LayoutParams lp = mwindow.getAttributes();
        // Only the width is forced to match the screen; the height is left to the theme and
        // layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        iv_photo = findViewById(R.id.iv_photo);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        recyclerContent = findViewById(R.id.recycler_content);
        btn_cancel = findViewById(R.id.btn_cancel);
        relative_share_wx = findViewById(R.id.relative_share_wx);
        relative_share_wx_circle = findViewById(R.id.relative_share_wx_circle);
        relative_share_qq_circle = findViewById(R.id.relative_share_qq_circle);
        relative_share_qq = findViewById(R.id.relative_share_qq);
        recyclerContent.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built before any list exists; entries reach it only through setNewData in
        // the two-argument setData.
        describeAdapter = new NoticeAdapter(R.layout.item_dialog_siashi, dataList);
        recyclerContent.setAdapter(describeAdapter);
        iv_photo.setImageResource(R.mipmap.friend22x);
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
                // The activity is taken again from the constructor's context, replacing whatever
                // onAttachedToWindow stored, so sharing always uses the context the dialog was
                // built with.
                activity = (Activity) context;
                // The install check runs after dismiss, so a missing app is reported by a toast
                // with the sheet already closed.
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mm")) {
                    if (activity != null) {
                        // shareEntity must have been set by setData before this tap, since its
                        // getters are called without a null check.
                        ShareUtil.toShare(activity, SHARE_MEDIA.WEIXIN, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());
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
                // Same flow as the WEIXIN tile, with WEIXIN_CIRCLE as the target; only the
                // SHARE_MEDIA value differs.
                activity = (Activity) context;
                dismiss();
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mm")) {
                    if (activity != null) {
                        ShareUtil.toShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());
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
                // The QZONE and QQ tiles check the same package, so if it is absent, both tiles
                // show the same toast.
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    if (activity != null) {
                        ShareUtil.toShare(activity, SHARE_MEDIA.QZONE, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());
                    }
                } else {
                    ToastUtils.showToast(context, "未检测到QQ");
                }

            }
        });
        //分享到QQ
        relative_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the QZONE tile, with QQ as the target.
                activity = (Activity) context;
                dismiss();
                if (AppForegroundUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    if (activity != null) {
                        ShareUtil.toShare(activity, SHARE_MEDIA.QQ, shareEntity.getShareTitle(), shareEntity.getShareContent(), shareEntity.getShareUrl());
                    }
                } else {
                    ToastUtils.showToast(context, "未检测到QQ");
                }
            }
        });
    }

    /**
     * Text mode hides the list and shows the content line only when the entity's content is
     * non-empty; for example, content "" leaves only the title visible. The entity must be
     * non-null, since getTitle is called on it.
     */
    public void setData(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        recyclerContent.setVisibility(View.GONE);
        tv_title.setText(shareEntity.getTitle());
        if (TextUtils.isEmpty(shareEntity.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(shareEntity.getContent());
        }

    }

    /**
     * List mode always hides the content line, shows the list and fills it through setNewData. The
     * entity's title is still displayed, and its share fields drive the share taps.
     */
    public void setData(List<DialogNoticeEntity> dataList, ShareEntity shareEntity) {
        this.dataList = dataList;
        this.shareEntity = shareEntity;
        tv_content.setVisibility(View.GONE);
        recyclerContent.setVisibility(View.VISIBLE);
        tv_title.setText(shareEntity.getTitle());
        describeAdapter.setNewData(dataList);
    }

    /**
     * Stores the owner activity when the window attaches; each share handler overwrites this field
     * from the constructor's context before sharing.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //当视图添加到窗口的时候调用此方法
        activity = this.getOwnerActivity();
    }
}
