/*
 * Collects a real name, an ID card number and photos of the card's front and back, then uploads
 * them for identity verification. initView sets up the title, a camera or gallery chooser and
 * input listeners, then calls loadAuthInfo, which prefills the form from previously saved info. A
 * tap on a card area sets isFrontSelected before the chooser opens, and onActivityResult reads
 * that flag to decide which side receives the returned image path. updateCommitState enables the
 * commit button only when the name, a valid ID and both images, either newly picked or previously
 * saved, are present. submitAuth runs image compression, Base64 encoding and the API call on a
 * background executor, which onDestroy shuts down.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.ParentActivity;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.ImageCompressUtil;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.PhoneUtils;
import com.norvavex.new_prophet.common.utils.PhotoPickerUtil;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.dialog.ListDialog;
import com.norvavex.new_prophet.common.widget.dialog.SystemDialog;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.my.bean.AuthInfoBean;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RealNameAuthActivity extends ParentActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_idCard)
    EditText edtIdCard;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.tv_add_front)
    TextView tvAddFront;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add_back)
    TextView tvAddBack;
    @BindView(R.id.iv_sample_one)
    ImageView ivSampleOne;
    @BindView(R.id.iv_sample_two)
    ImageView ivSampleTwo;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in initView; the null check in click covers taps that arrive before then.
     */
    private ListDialog pickerDialog;

    /**
     * Local file paths returned by the picker. A null or empty value means no new image was picked
     * for that side, and the saved server image in authInfo is used instead.
     */
    private String frontImagePath;
    private String backImagePath;
    // 是正面照
    private boolean isFrontSelected;

    /**
     * A cached thread pool created in initView, used by submitAuth for the upload work and shut
     * down in onDestroy.
     */
    private ExecutorService executor;


    @OnClick({R.id.tv_back, R.id.btn_commit, R.id.relative_idCard_front, R.id.relative_idCard_back})
    public void click(View view) {
        // All four bound views route here, and the branch is chosen by view ID.
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_commit:
                KeyboardUtil.hideKeyboard(view);
                submitAuth();
                break;
            case R.id.relative_idCard_front:
                KeyboardUtil.hideKeyboard(view);
                // The flag must be set before the chooser opens, because onActivityResult reads it
                // later to decide which side the picked image belongs to.
                isFrontSelected = true;
                // The isShowing check prevents a second tap from reopening a chooser that is
                // already visible.
                if (pickerDialog != null && !pickerDialog.isShowing()) {
                    pickerDialog.show();
                }
                break;
            case R.id.relative_idCard_back:
                KeyboardUtil.hideKeyboard(view);
                isFrontSelected = false;
                if (pickerDialog != null && !pickerDialog.isShowing()) {
                    pickerDialog.show();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_auth;
    }


    @Override
    public void initView() {
        tvTitle.setText("实名认证");
        tvRight.setVisibility(View.GONE);

        executor = Executors.newCachedThreadPool();

        pickerDialog = new ListDialog(RealNameAuthActivity.this);
        // Chooser positions map to actions by index: 0 opens the camera, 1 opens the gallery, and
        // any other position only dismisses the dialog.
        List<String> datas = Arrays.asList(getResources().getStringArray(R.array.idcard_option));
        pickerDialog.setDatas(datas);
        pickerDialog.setMessage("选择图片");
        pickerDialog.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                pickerDialog.dismiss();
                switch (position) {
                    case 0:
                        PhotoPickerUtil.openCamera(mContext);
                        break;
                    case 1:
                        PhotoPickerUtil.openGallery(mContext);
                        break;
                    default:
                        break;
                }
            }
        });

        // The ID format is checked only when the field loses focus; while typing, only the button
        // state is updated.
        edtIdCard.setOnFocusChangeListener(this::onIdCardFocusChanged);

        edtIdCard.addTextChangedListener(new InputWatcher());
        edtName.addTextChangedListener(new InputWatcher());

        // This runs after the watchers are attached, so setText on prefilled values fires
        // afterTextChanged and updates the button.
        loadAuthInfo();
    }

    void onIdCardFocusChanged(View view, boolean isFocus) {
        if (!isFocus) {
            String idCard = edtIdCard.getText().toString().trim();
            // The notice appears for any trimmed text that fails PhoneUtils.isIdCard and is hidden
            // again once a later blur passes the check.
            if (!PhoneUtils.isIdCard(idCard)) {
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText("身份格式不正确");
            } else {
                tvNotice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtil.hideKeyboard(edtName);
        String name = edtName.getText().toString().trim();
        String idCard = edtIdCard.getText().toString().trim();
        // The activity closes directly only when all four inputs are empty. Values prefilled by
        // loadAuthInfo count as input, so a prefilled form always asks for confirmation first.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(idCard) &&
                TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(backImagePath)) {
            super.onBackPressed();
        } else {

            // The positive button runs onLeaveConfirmed; the negative button has a null listener,
            // so it only closes the dialog.
            SystemDialog
                    .getConfirmDialog(this, "确定离开？",
                            "中途离开，信息将不做保存！", "确定",
                            "取消", this::onLeaveConfirmed,
                            null)
                    .show();
        }
    }

    void onLeaveConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Calling super here skips this class's override, so the activity closes without showing
        // the confirmation dialog again.
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PhotoPickerUtil receives the request code and grant results so it can act on the
        // permission outcome.
        PhotoPickerUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so any previously chosen image and path stay as
        // they were.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                // Request codes 200 and 201 are handled the same way, except that 200 shows the
                // image with FIT_CENTER and 201 with FIT_XY.
                case 200:
                    path = PhotoPickerUtil.getResultPath(requestCode, resultCode, data, mContext);
                    if (isFrontSelected) {
                        frontImagePath = path;
                        tvAddFront.setVisibility(View.GONE);
                        ivFront.setVisibility(View.VISIBLE);
                        PicassoUtil.getSingleton().with(mContext, new File(path), ImageView.ScaleType.FIT_CENTER, ivFront);
                    } else {
                        backImagePath = path;
                        tvAddBack.setVisibility(View.GONE);
                        ivBack.setVisibility(View.VISIBLE);
                        PicassoUtil.getSingleton().with(mContext, new File(path), ImageView.ScaleType.FIT_CENTER, ivBack);
                    }
                    // A side may have just become complete, so the button state is re-evaluated.
                    updateCommitState();
                    break;
                case 201:
                    path = PhotoPickerUtil.getResultPath(requestCode, resultCode, data, mContext);
                    if (isFrontSelected) {
                        frontImagePath = path;
                        tvAddFront.setVisibility(View.GONE);
                        ivFront.setVisibility(View.VISIBLE);
                        PicassoUtil.getSingleton().with(mContext, new File(path), ImageView.ScaleType.FIT_XY, ivFront);
                    } else {
                        backImagePath = path;
                        tvAddBack.setVisibility(View.GONE);
                        ivBack.setVisibility(View.VISIBLE);
                        PicassoUtil.getSingleton().with(mContext, new File(path), ImageView.ScaleType.FIT_XY, ivBack);
                    }
                    updateCommitState();
                    break;
            }
        }
    }

    /**
     * 页面名称
     */
    @Override
    public String getPageName() {
        return "实名认证";
    }

    /**
     * Only afterTextChanged does work, re-checking the button after every edit to either field.
     */
    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCommitState();
        }
    }

    /**
     * Info saved on the server, or null until loadAuthInfo succeeds. Its image URLs stand in for
     * sides that have no local path.
     */
    private AuthInfoBean authInfo;

    private void updateCommitState() {
        String realName = edtName.getText().toString().trim();
        String idCard = edtIdCard.getText().toString().trim();
        // Example: name "A", a valid ID, frontImagePath set, backImagePath null, and authInfo
        // holding a back image URL gives enabled. The same inputs with authInfo null give
        // disabled.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard) && PhoneUtils.isIdCard(idCard) &&
                (!TextUtils.isEmpty(frontImagePath) || (authInfo != null && !TextUtils.isEmpty(authInfo.getCard_img_front()))) &&
                (!TextUtils.isEmpty(backImagePath) || (authInfo != null && !TextUtils.isEmpty(authInfo.getCard_img_back())))) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    private ProgressDialog waitDialog;

    private void submitAuth() {
        // The wait dialog is created once and reused across submits.
        if (waitDialog == null) {
            waitDialog = SystemDialog
                    .getWaitDialog(mContext, "正在努力上传信息！请耐心等待哦~");
        }
        waitDialog.show();

        // Text is read on the main thread before the handoff, because Android views must not be
        // accessed from the executor thread.
        String name = edtName.getText().toString().trim();
        String idCard = edtIdCard.getText().toString().trim();
        executor.execute(() -> uploadAuth(idCard, name));

    }

    /**
     * Runs on an executor thread. For each side, the saved URL is reused when there is no local
     * path and authInfo has one; otherwise the local file is compressed and sent as a JPEG data
     * URI.
     */
    void uploadAuth(String idCard, String name) {
        String imgFront;
        if (TextUtils.isEmpty(frontImagePath) && authInfo != null && !TextUtils.isEmpty(authInfo.getCard_img_front())) {
            imgFront = authInfo.getCard_img_front();
        } else {
            // The same path is passed as source and destination, with 2 * 1024 = 2048 as the third
            // argument.
            ImageCompressUtil.compress(frontImagePath, frontImagePath, 2 * 1024);
            imgFront = "data:image/jpeg;base64," + StringUtils.fileToBase64(frontImagePath);
        }
        String imgBack;
        if (TextUtils.isEmpty(backImagePath) && authInfo != null && !TextUtils.isEmpty(authInfo.getCard_img_back())) {
            imgBack = authInfo.getCard_img_back();
        } else {
            ImageCompressUtil.compress(backImagePath, backImagePath, 2 * 1024);
            imgBack = "data:image/jpeg;base64," + StringUtils.fileToBase64(backImagePath);
        }

        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // dialog and startActivity calls in the callbacks run on the UI thread.
        ApiClient.getInstance(1).realNameAuth(idCard, name, imgFront, imgBack)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose>(mContext, false) {
                    @Override
                    protected void _onNext(BaseRespose data) {
                        onSuccess(data);
                    }

                    // Closes the wait dialog, opens RealNameAuthStateActivity with "4" as its
                    // argument, and posts CommonEvent 100070 to the default EventBus.
                    protected void onSuccess(BaseRespose<Object> response) {
                        if (waitDialog != null) {
                            waitDialog.cancel();
                        }
                        startActivity(RealNameAuthStateActivity.goCallToAuthState(mContext, "4"));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(100070));
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only the dialog closes; the inputs are kept, so the user can
                        // submit again.
                        if (waitDialog != null) {
                            waitDialog.cancel();
                        }
                    }
                });

    }


    private void loadAuthInfo() {
        ApiClient.getInstance(1).getAuthInfo()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseRespose<AuthInfoBean>>(mContext, true) {
                    @Override
                    protected void _onNext(BaseRespose<AuthInfoBean> data) {
                        onSuccess(data);
                    }

                    protected void onSuccess(BaseRespose<AuthInfoBean> response) {
                        // Stored even when null, in which case nothing is prefilled and
                        // updateCommitState requires both local images.
                        authInfo = response.data;
                        if (authInfo != null) {
                            // Each field is filled only when the saved value is non-empty, and
                            // setText triggers InputWatcher.
                            if (!TextUtils.isEmpty(authInfo.getRealname())) {
                                edtName.setText(authInfo.getRealname());
                            }
                            if (!TextUtils.isEmpty(authInfo.getCardno())) {
                                edtIdCard.setText(authInfo.getCardno());
                            }
                            if (!TextUtils.isEmpty(authInfo.getCard_img_front())) {
                                PicassoUtil.getSingleton().with(mContext, authInfo.getCard_img_front(), ivFront);
                                tvAddFront.setVisibility(View.GONE);
                                ivFront.setVisibility(View.VISIBLE);
                                // Loading an image does not fire the text watchers, so the button
                                // state is re-checked explicitly after each saved image is shown.
                                updateCommitState();
                            }
                            if (!TextUtils.isEmpty(authInfo.getCard_img_back())) {
                                PicassoUtil.getSingleton().with(mContext, authInfo.getCard_img_back(), ivBack);
                                tvAddBack.setVisibility(View.GONE);
                                ivBack.setVisibility(View.VISIBLE);
                                updateCommitState();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks from being accepted but lets an upload that is already running
        // finish.
        executor.shutdown();
    }

}
