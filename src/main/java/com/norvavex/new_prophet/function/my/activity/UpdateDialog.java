/*
 * Shows a centered, non-cancelable version-update dialog with a header image, a list of release
 * notes and a confirm button. The caller constructs it, then must call bindUpdate with a
 * CheckUpdateBean and the note list before the user taps confirm, because the confirm handler and
 * its parser read the stored bean. Confirming dismisses the dialog and starts UpdateManager with a
 * checker that sets empty info and a parser that builds UpdateInfo from the bean. A forced update
 * then shows an AppInstallDialog, otherwise a toast; bindUpdate also hides the close button for
 * forced updates.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.CacheUtils;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.update.ICheckAgent;
import com.norvavex.new_prophet.common.widget.update.IUpdateChecker;
import com.norvavex.new_prophet.common.widget.update.IUpdateParser;
import com.norvavex.new_prophet.common.widget.update.UpdateInfo;
import com.norvavex.new_prophet.common.widget.update.UpdateManager;
import com.norvavex.new_prophet.function.home.bean.DialogNoticeEntity;
import com.norvavex.new_prophet.function.my.adapter.DialogNoticeAdapter;
import com.norvavex.new_prophet.function.other.launch.bean.CheckUpdateBean;

import java.util.List;

public class UpdateDialog extends Dialog {


    private Button confirmButton;
    /**
     * Created only when confirm is tapped for a forced update; it stays null otherwise.
     */
    private AppInstallDialog progressDialog;
    /**
     * Set by bindUpdate and read later by the confirm click and its parser, so it must be bound
     * before confirm.
     */
    private CheckUpdateBean updateBean;
    private RecyclerView noticeRecycler;
    private ImageView closeImage, headImage;
    private DialogNoticeAdapter noticeAdapter;
    /**
     * Only passed to the adapter at construction; bindUpdate sends its own list argument straight
     * to the adapter, not through this field.
     */
    private List<DialogNoticeEntity> noticeList;


    /**
     * Uses the customDialog style; the two-argument constructor does all the setup.
     */
    public UpdateDialog(@NonNull Context context) {
        this(context,R.style.customDialog);
    }

    public UpdateDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);

        //居中显示
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A fixed 300 dp converted to pixels, so the width does not follow the content.
        lp.width = ScreenUtils.dpToPx(300);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容适应
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        //不可消失设定
        setCancelable(false);
        // With both flags off, Back and outside taps do nothing, so the close image and the
        // confirm button are the only ways this code dismisses the dialog.
        setCanceledOnTouchOutside(false);

        // Must run before initWidget, because findViewById looks views up in this layout and would
        // find nothing without it.
        setContentView(R.layout.dialog_version_update);
        // Must run before the recycler and listeners below are wired, because they use the fields
        // it fills.
        initWidget();


        //recyclerView
        noticeRecycler.setLayoutManager(new LinearLayoutManager(context));
        // noticeList is still null here; real rows arrive later through bindUpdate's setNewData.
        noticeAdapter = new DialogNoticeAdapter(R.layout.item_vertion_update, noticeList);
        noticeRecycler.setAdapter(noticeAdapter);

        //点击事件
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the update starts, so any progress dialog shown below
                // appears on its own.
                dismiss();

                // The download URL comes from the bean, manual mode is on, and the notification
                // uses a fixed id.
                UpdateManager.create(context)
                        .setChecker(new IUpdateChecker() {
                            @Override
                            public void check(ICheckAgent agent, String url) {
                                // An empty info string is handed on; the parser below never reads
                                // its source argument.
                                agent.setInfo("");
                            }
                        })
                        .setUrl(updateBean.getDownload())
                        .setManual(true)
                        .setNotifyId(912999)
                        .setParser(new IUpdateParser() {
                            @Override
                            public UpdateInfo parse(String source) throws Exception {
                                UpdateInfo updateInfo = new UpdateInfo();
                                updateInfo.hasUpdate = true;
                                updateInfo.updateContent = updateBean.getReleaseDesc().toString();
                                // Version code and size are converted from string fields by
                                // StringUtils; version name, URL and md5 are copied as they are.
                                updateInfo.versionCode = StringUtils.toInt(updateBean.getAndVerNum());
                                updateInfo.versionName = updateBean.getLastVersion();
                                updateInfo.url = updateBean.getDownload();
                                updateInfo.md5 = updateBean.getMd5();
                                updateInfo.size = StringUtils.toLong(updateBean.getFileSize());
                                // isForce follows the bean's forced flag, while ignorable is fixed
                                // false and silent and download are fixed true.
                                updateInfo.isForce = updateBean.isEnforeUpdate();
                                updateInfo.isIgnorable = false;
                                updateInfo.isSilent = true;
                                updateInfo.isDownLoad = true;
                                return updateInfo;
                            }
                        })

                        .check();

                //强制更新显示新的dialog
                if (updateBean != null && updateBean.isEnforeUpdate()){
                    // For a forced update an AppInstallDialog stays up with the
                    // background-download message; for a normal update only a toast shows the same
                    // text.
                    progressDialog = new AppInstallDialog(context);
                    progressDialog.setMessage(true, "已开始在后台下载");
                    progressDialog.show();
                }else {
                    ToastUtils.showToast("已开始在后台下载");
                }


            }
        });

    }


    /**
     * 子控件初始化
     */
    private void initWidget(){
        // Each id must exist in dialog_version_update, otherwise findViewById returns null for
        // that field.
        headImage = (ImageView) findViewById(R.id.iv_head);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        confirmButton = (Button) findViewById(R.id.btn_sure);
        noticeRecycler = (RecyclerView) findViewById(R.id.recycler_content);
    }

    /**
     * 绑定更新信息
     */
    public void bindUpdate(CheckUpdateBean updateBean, List<DialogNoticeEntity>noticeList){
        // Must be called after construction; updateBean must not be null, because its forced flag
        // is read at once.
        this.updateBean =  updateBean;

        //是否强制更新
        if (updateBean.isEnforeUpdate()){
            //是
            closeImage.setVisibility(View.GONE);
            // With the close image hidden and the dialog not cancelable, confirm is the only way
            // out.
            headImage.setImageResource(R.mipmap.icon_update_head_two);
        }else {
            //否
            closeImage.setVisibility(View.VISIBLE);
            headImage.setImageResource(R.mipmap.icon_update_head_one);
        }

        // Replaces the adapter's rows with the given list; the noticeList field is left unchanged.
        noticeAdapter.setNewData(noticeList);
        // The size string is parsed as a double before formatting; for example, "2048" becomes
        // 2048.0. A non-numeric string throws NumberFormatException and a null one throws
        // NullPointerException.
        confirmButton.setText("立即更新(约" + CacheUtils.formatSize(Double.parseDouble(updateBean.getFileSize())) +")");
    }

}
