/*
 * Shows the signed-in user's profile for editing and sends only the values that differ from the
 * stored profile to the presenter when the user taps save. initView fills the views from
 * UserSession and installs the save and back handlers and a live nickname check, then asks the
 * presenter for the area list, which comes back through returnAreas. Row clicks in clicked open
 * avatar, gender, birthday and hometown pickers. Each picker's callback compares the choice with
 * the session profile and adds or removes an entry in changedFields under the server's key; a new
 * avatar is tracked separately in imagePath. A successful save clears both and leaves the screen,
 * while back with pending changes asks for confirmation first.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.KeyboardUtil;
import com.norvavex.new_prophet.common.utils.ObjectUtils;
import com.norvavex.new_prophet.common.utils.PhotoPickerUtil;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.widget.CircleImageView;
import com.norvavex.new_prophet.common.widget.dialog.ListDialog;
import com.norvavex.new_prophet.common.widget.dialog.SystemDialog;
import com.norvavex.new_prophet.common.widget.dialogpick.DialogPick;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.AreaEntity;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.IRegisterEntity;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.SubAreaEntity;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.bean.ImageEntity;
import com.norvavex.new_prophet.function.my.contract.UserProfileContract;
import com.norvavex.new_prophet.function.my.model.UserProfileModelImpl;
import com.norvavex.new_prophet.function.my.presenter.ProfilePresenter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mPresenter, mModel, mContext and mImmersionBar used below are not declared in this class and
 * come from BaseActivity.
 */
public class EditUserReferenceActivity extends BaseActivity<ProfilePresenter, UserProfileModelImpl> implements UserProfileContract.UserProfileView {

    @BindView(R.id.edit_user_header_rl)
    RelativeLayout mEditUserHeaderRl;
    @BindView(R.id.edit_user_header_iv)
    CircleImageView mEditUserHeaderIv;
    @BindView(R.id.edit_user_uid_rl)
    RelativeLayout mEditUserUidRl;
    @BindView(R.id.edit_user_uid_tv)
    TextView mEditUserUidTv;
    @BindView(R.id.edit_user_nickName_rl)
    RelativeLayout mEditUserNickNameRl;
    /**
     * Although its name ends in Tv, this is an EditText, and each change to it is validated by the
     * watcher installed in initView.
     */
    @BindView(R.id.edit_user_nickName_tv)
    EditText mEditUserNickNameTv;
    @BindView(R.id.edit_user_sex_rl)
    RelativeLayout mEditUserSexRl;
    @BindView(R.id.edit_user_sex_iv)
    ImageView mEditUserSexIv;
    @BindView(R.id.edit_user_sex_tv)
    TextView mEditUserSexTv;
    @BindView(R.id.edit_user_birthday_rl)
    RelativeLayout mEditUserBirthdayRl;
    @BindView(R.id.edit_user_birthday_tv)
    TextView mEditUserBirthdayTv;
    @BindView(R.id.edit_user_homedown_rl)
    RelativeLayout mEditUserHomedownRl;
    @BindView(R.id.edit_user_homedown_tv)
    TextView mEditUserHomedownTv;
    @BindView(R.id.edit_user_level_rl)
    RelativeLayout mEditUserLevelRl;
    @BindView(R.id.edit_user_level_tv)
    TextView mEditUserLevelTv;
    @BindView(R.id.edit_user_vip_tv)
    TextView mEditUserVipTv;
    @BindView(R.id.edit_user_vip_rl)
    RelativeLayout mEditUserVipRl;
    @BindView(R.id.vip_cut_line_view)
    View vipCutLineView;
    //返回
    @BindView(R.id.tv_back)
    TextView tvBack;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //右上角
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edit_user_header_tv)
    TextView editUserHeaderTv;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * This must differ from the codes 200, 201 and 202 handled in onActivityResult, or the avatar
     * editor's result would go to the wrong branch.
     */
    private static final int HEADER_REQUEST_CODE = 203;
    /**
     * The avatar dialog is built on the first click of the avatar row and reused for later clicks.
     */
    private ListDialog headerDialog;
    private List<String> headerOptions;
    /**
     * Local file path of a newly chosen avatar. When it is non-null, it counts as an unsaved
     * change on its own, apart from changedFields.
     */
    private String imagePath;
    private List<AreaEntity> areas;
    /**
     * Holds only the fields whose new value differs from the session profile, keyed by the names
     * below, with values in the form sent to the server (gender as MALE or FEMALE, birthday
     * without slashes).
     */
    private Map<String, String> changedFields = new HashMap<>();

    private final String keyNickname = "nickname", keyGender = "gender", keyBirthday = "birthday", keyProvince = "province", keyCity = "city";    // 服务器端对应字段

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_reference;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true).addTag("PicAndColor").init();
    }

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, EditUserReferenceActivity.class));
    }

    @Override
    public void initPresenter() {
        // initView calls into mPresenter, so the presenter needs its view and model attached
        // first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitle.setText("编辑资料");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            UserInfoBean.ProfileBean profile = userInfo.getProfile();
            if (profile != null) {
                // The gender icon is set here only when gender is non-empty; showUserProfile sets
                // it again through setGender.
                if (!TextUtils.isEmpty(profile.getGender()))
                    mEditUserSexIv.setImageResource(profile.getGender().equals("MALE") ? R.drawable.man2x : R.drawable.woman2x);
                mEditUserNickNameTv.setText(profile.getNickname());
                PicassoUtil.getSingleton().with(this, ObjectUtils.nullToEmpty(profile.getSmimg()), mEditUserHeaderIv.getWidth(), R.drawable.profile_pic1, R.drawable.profile_pic1, mEditUserHeaderIv);
            }
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(v);
                // Save does nothing when neither an avatar nor any field has changed.
                if (imagePath == null && changedFields.size() <= 0)
                    return;
                // The server's answer comes back through returnSubmitUserProfile.
                mPresenter.submitUserProfile(changedFields, imagePath);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(v);
                onBackPressed();
            }
        });
        mEditUserNickNameTv.addTextChangedListener(new TextWatcher() {
            // The text before each edit is kept so that a rejected edit can be rolled back to it.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkNickname(s);
            }

            private void checkNickname(CharSequence s) {

                // Empty text is not rolled back, so the user can clear the field; the else branch
                // then drops any pending nickname change.
                if (!mPresenter.isValidNickname(s.toString()) && s.length() > 0) {    //验证失败
                    // The watcher is detached while the old text is restored; otherwise setText
                    // would run this check again from inside itself.
                    mEditUserNickNameTv.removeTextChangedListener(this);
                    mEditUserNickNameTv.setText(previousText);
                    // The caret goes to the end of the restored text.
                    mEditUserNickNameTv.setSelection(previousText.length());
                    previousText = "";  //重置
                    mEditUserNickNameTv.addTextChangedListener(this);

                    ToastUtils.showToast(EditUserReferenceActivity.this, "a-z,A-Z,0-9,\"_\",汉字，不能以\"_\"结尾,用户名必须是1-12位");
                } else {
                    try {
                        // A nickname is recorded only when it is non-empty and differs from the
                        // session value; otherwise the entry is removed. If the session has no
                        // user info or profile, the chained calls throw and the catch leaves
                        // changedFields as it was.
                        if (s.length() > 0 && !s.toString().equals(UserSession.getInstance().getUserInfo().getProfile().getNickname())) {
                            changedFields.put(keyNickname, s.toString());
                        } else {
                            changedFields.remove(keyNickname);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // This sets the nickname text again, which runs the watcher; the text equals the session
        // value, so no nickname change is recorded.
        showUserProfile();
        // Until returnAreas stores the list, clicks on the hometown row return early because areas
        // is null.
        mPresenter.loadAreas();
    }

    private void showUserProfile() {
        if (UserSession.getInstance().getUserInfo() != null) {
            UserInfoBean.ProfileBean userInfo = UserSession.getInstance().getUserInfo().getProfile();
            if (userInfo != null) {
                mEditUserUidTv.setText(ObjectUtils.defaultIfEmpty(UserSession.getInstance().getUserInfo().getUid(), ""));
                mEditUserNickNameTv.setText(ObjectUtils.defaultIfEmpty(userInfo.getNickname(), ""));
                if (!ObjectUtils.isEmpty(userInfo.getGender())) {
                    // The stored value MALE shows as 男 and any other non-empty value as 女. Going
                    // through setGender sets the icon, tag and hint, and since the choice matches
                    // the session value, no change is recorded.
                    setGender(userInfo.getGender().equals("MALE") ? "男" : "女");
                } else {
                    mEditUserSexTv.setHint("未设置");
                }
                mEditUserLevelTv.setText("Lv." + UserSession.getInstance().getUserInfo().getRank());
                // The presenter turns the stored birthday into display form. onBirthdaySelected
                // later compares the picker's value, with its slashes removed, against the stored
                // value.
                String birthday = mPresenter.formatBirthday(ObjectUtils.nullToEmpty(userInfo.getBirthday()));
                mEditUserBirthdayTv.setText(ObjectUtils.nullToEmpty(birthday));

                if (!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getProfile().getSmimg())) {
                    PicassoUtil.getSingleton().with(mContext, ObjectUtils.nullToEmpty(UserSession.getInstance().getUserInfo().getProfile().getSmimg()), mEditUserHeaderIv);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return "编辑资料";
    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * The nickname, level and VIP rows are also listed, but no case below matches them, so their
     * clicks do nothing here.
     */
    @OnClick({R.id.edit_user_header_rl, R.id.edit_user_sex_rl, R.id.edit_user_birthday_rl, R.id.edit_user_homedown_rl, R.id.edit_user_level_rl, R.id.edit_user_vip_rl, R.id.edit_user_nickName_rl})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.edit_user_header_rl:
                if (headerDialog == null) {
                    headerDialog = new ListDialog(EditUserReferenceActivity.this);
                    headerOptions = Arrays.asList(getResources().getStringArray(R.array.header_option));
                    headerDialog.setDatas(headerOptions);
                    headerDialog.setMessage("头像操作");
                    headerDialog.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Position 0 opens the avatar editor on the current image, 1 takes a
                            // photo and 2 picks from the album.
                            switch (position) {
                                case 0:
                                    if ((UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getProfile() != null) || imagePath != null) {
                                        ImageEntity entity;
                                        if (imagePath != null)
                                            entity = new ImageEntity("file://" + imagePath, 800, 800);
                                        else
                                            entity = new ImageEntity(UserSession.getInstance().getUserInfo().getProfile().getLgimg(), 800, 800);
                                        if (ObjectUtils.isEmpty(entity.url)) {
                                            // the dialog stays open when there is no avatar yet
                                            ToastUtils.showToast(EditUserReferenceActivity.this, "你还没有设置头像");
                                            return;
                                        }
                                        ProfileEditorHeaderActivity.startAction(EditUserReferenceActivity.this, entity, null, HEADER_REQUEST_CODE);
                                    }
                                    break;
                                case 1:
                                    PhotoPickerUtil.takePhoto(EditUserReferenceActivity.this);
                                    break;
                                case 2:
                                    PhotoPickerUtil.pickFromAlbum(EditUserReferenceActivity.this);
                                    break;
                            }
                            // Every path except the empty-avatar return closes the dialog.
                            headerDialog.dismiss();
                        }
                    });
                }
                // This check keeps a repeated click from showing the already visible dialog a
                // second time.
                if (!headerDialog.isShowing()) {
                    headerDialog.show();
                }
                break;
            case R.id.edit_user_sex_rl:
                DialogPick sexDialog = new DialogPick(EditUserReferenceActivity.this);
                int selectedIndex = 0;
                // The tag holds the last label passed to setGender: 女 preselects index 1, and
                // anything else, including no tag, preselects 0.
                if (mEditUserSexIv.getTag() != null)
                    selectedIndex = mEditUserSexIv.getTag().toString().equals("女") ? 1 : 0;
                sexDialog.setSexSelectListener(this::onSexSelected);
                sexDialog.showSexPickerDialog("性别选择", new int[]{selectedIndex});
                break;
            case R.id.edit_user_birthday_rl:
                DialogPick birthDialog = new DialogPick(EditUserReferenceActivity.this);
                String birthday;
                // Text equal to the no_seting string means no birthday is set, so the picker
                // starts at the current day formatted as yyyy/MM/dd.
                if (!mEditUserBirthdayTv.getText().toString().equals(getString(R.string.no_seting))) {
                    birthday = mEditUserBirthdayTv.getText().toString();
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                    birthday = simpleDateFormat.format(Calendar.getInstance().getTime());
                }
                birthDialog.setDatelistener(this::onBirthdaySelected);
                // The picker returns its value in this slash-separated pattern, which
                // onBirthdaySelected then strips.
                birthDialog.showPickerDate(birthday, "%s/%s/%s");
                break;
            case R.id.edit_user_homedown_rl:
                // The hometown picker needs both the area list and a signed-in user.
                if (areas == null || UserSession.getInstance().getUserInfo() == null)
                    return;
                DialogPick areaDialog = new DialogPick(EditUserReferenceActivity.this);
                int[] selectedAreaIndex;
                // A hometown already shown is located by its displayed name; otherwise the
                // presenter locates it from the profile's province and city.
                if (!mEditUserHomedownTv.getText().toString().equals(getString(R.string.no_seting))) {
                    selectedAreaIndex = mPresenter.findAreaIndexByName(areas, mEditUserHomedownTv.getText().toString());
                } else {
                    selectedAreaIndex = mPresenter.findAreaIndex(areas, UserSession.getInstance().getUserInfo().getProfile());
                }
                areaDialog.setArealistener(this::onAreaSelected);
                areaDialog.showAreaPickerDialog(areas, "家乡", selectedAreaIndex);
                break;
        }
    }

    void onSexSelected(String sex, int position) {
        setGender(sex);
    }

    void onBirthdaySelected(String birthday) {
        mEditUserBirthdayTv.setText(birthday);
        // With its slashes removed, this string is both the value compared on the next line and
        // the value sent as the birthday field.
        String birthdayString = birthday.replaceAll("/", "");
        try {
            // Picking the stored birthday again removes the entry, so that choice no longer counts
            // as a change.
            if (!birthdayString.equals(UserSession.getInstance().getUserInfo().getProfile().getBirthday())) {
                changedFields.put(keyBirthday, birthdayString);
            } else {
                changedFields.remove(keyBirthday);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onAreaSelected(IRegisterEntity data, int[] option1Index, int[] option2Index) {
        AreaEntity areaEntity = (AreaEntity) data;
        // option1Index[1] is the chosen city's position inside the province's sub list, and the
        // row shows "province-city".
        String area = String.format("%s-%s", areaEntity.getName(), ((SubAreaEntity) areaEntity.getSub().get(option1Index[1])).getName());
        mEditUserHomedownTv.setText(area);

        try {
            // A missing province is read as "0", so any real id differs and is recorded. A stored
            // value that is not a number throws before anything changes; if only the city value is
            // bad, the province entry is already updated when the catch runs.
            if (areaEntity.getId() != Integer.parseInt(ObjectUtils.defaultIfEmpty(UserSession.getInstance().getUserInfo().getProfile().getProvince(), "0")))
                changedFields.put(keyProvince, areaEntity.getId() + "");
            else
                changedFields.remove(keyProvince);
            if (((SubAreaEntity) areaEntity.getSub().get(option1Index[1])).getId() != Integer.parseInt(ObjectUtils.defaultIfEmpty(UserSession.getInstance().getUserInfo().getProfile().getCity(), "0")))
                changedFields.put(keyCity, ((SubAreaEntity) areaEntity.getSub().get(option1Index[1])).getId() + "");
            else
                changedFields.remove(keyCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results go to PhotoPickerUtil so it can act on the permission outcome.
        PhotoPickerUtil.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored in every branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // Codes 200 and 201 both send the picked image to an 800 by 800 crop.
                    PhotoPickerUtil.cropImage(EditUserReferenceActivity.this, PhotoPickerUtil.getPickedImagePath(requestCode, resultCode, data, this), 800, 800);
                    break;
                case 201:
                    PhotoPickerUtil.cropImage(EditUserReferenceActivity.this, PhotoPickerUtil.getPickedImagePath(requestCode, resultCode, data, this), 800, 800);
                    break;
                case 202:
                    // After the crop, the temporary image opens in the avatar editor and is shown
                    // and recorded at once, so it stays pending even if the editor returns no
                    // result.
                    ProfileEditorHeaderActivity.startAction(EditUserReferenceActivity.this, null, PhotoPickerUtil.getTempImagePath(), HEADER_REQUEST_CODE);
                    imagePath = PhotoPickerUtil.getTempImagePath();
                    PicassoUtil.getSingleton().with(mContext, new File(imagePath), mEditUserHeaderIv);
                    break;
                case HEADER_REQUEST_CODE:
                    // The key "imgPaht" is used exactly as spelled, so it must match the key the
                    // editor puts. An empty path keeps the previous avatar.
                    String p = data.getStringExtra("imgPaht");
                    if (!ObjectUtils.isEmpty(p)) {
                        imagePath = p;
                        PicassoUtil.getSingleton().with(mContext, new File(imagePath), mEditUserHeaderIv);
                    }
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The picker cache is cleared before the base class tears down the activity.
        PhotoPickerUtil.clearCache(this, true);
        super.onDestroy();
    }

    private void setGender(String gender) {
        if (gender != null) {
            try {
                // When the session has no gender, any choice counts as a change; otherwise the
                // label is compared with the session's label. For example, with MALE stored,
                // choosing 女 records FEMALE, while choosing 男 removes the entry.
                if (ObjectUtils.isEmpty(UserSession.getInstance().getUserInfo().getProfile().getGender()) ||
                        !gender.equals(UserSession.getInstance().getUserInfo().getProfile().getGender().equals("MALE") ? "男" : "女")) {
                    changedFields.put(keyGender, gender.equals("男") ? "MALE" : "FEMALE");
                } else {
                    changedFields.remove(keyGender);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any label other than 女 shows the male icon.
            mEditUserSexIv.setImageResource(gender.equals("女") ? R.drawable.woman2x : R.drawable.man2x);
            mEditUserSexIv.setTag(gender);
            // This clears the 未设置 hint set by showUserProfile when no gender is stored.
            mEditUserSexTv.setHint("");
        }
    }

    @Override
    public void returnAreas(List<AreaEntity> data) {
        areas = data;
        // The hometown text is filled only when the list arrived and the profile has both a
        // province and a city.
        if (data != null && UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getProfile() != null && !ObjectUtils.isEmpty(UserSession.getInstance().getUserInfo().getProfile().getCity()) && !ObjectUtils.isEmpty(UserSession.getInstance().getUserInfo().getProfile().getProvince())) {
            int[] option2Index = mPresenter.findAreaIndex(data, UserSession.getInstance().getUserInfo().getProfile());
            // Index 0 of the result is the province's position in the list, and index 1 is the
            // city's position in that province.
            AreaEntity areaEntity = areas.get(option2Index[0]);
            String area = String.format("%s-%s", areaEntity.getName(), ((SubAreaEntity) areaEntity.getSub().get(option2Index[1])).getName());
            mEditUserHomedownTv.setText(area);
        }
    }


    @Override
    public void onBackPressed() {
        if (imagePath != null || changedFields.size() > 0) {
            // onExitConfirmed is passed to the confirm dialog as its listener.
            SystemDialog.getConfirmDialog(EditUserReferenceActivity.this, null, "你还没有保存资料", "继续编辑", "不保存退出", null, this::onExitConfirmed).show();
        } else {
            KeyboardUtil.hideKeyboard(mEditUserNickNameTv);
            super.onBackPressed();
        }
    }

    void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Calling super skips the unsaved-change check above; calling this class's onBackPressed
        // here would open the dialog again.
        super.onBackPressed();
    }

    @Override
    public void returnSubmitUserProfile(ArrayList data) {
        // A null result is treated as a failure: nothing is cleared and the screen stays open.
        if (data != null) {
            ToastUtils.showToast(this, "保存成功");
            // Subscribers on the default EventBus receive a CommonEvent with code 100070.
            EventBus.getDefault().post(new CommonEvent(100070));
            // Pending state is cleared before onBackPressed so that no confirmation appears and
            // the activity closes.
            imagePath = null;
            changedFields.clear();
            onBackPressed();
        }
    }
}
