/*
 * Shows the user's current avatar and lets them replace it with a cropped image from the album or
 * the camera. startAction optionally passes an ImageEntity and a local crop path; loadImage shows
 * the entity's URL if present, otherwise the local file. The title bar's right text opens a
 * two-item popup: the album choice goes straight to PhotoPickerUtil, and the camera choice goes
 * through the generated permissions dispatcher to checkCamera. onActivityResult sends the chosen
 * or captured photo to an 800 by 800 crop and shows the cropped file. Going back returns the
 * current path under the extra "imgPaht" with RESULT_OK.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseActivity;
import com.norvavex.new_prophet.common.utils.ObjectUtils;
import com.norvavex.new_prophet.common.utils.PhotoPickerUtil;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.NormalTitleBar;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;
import com.norvavex.new_prophet.function.my.bean.ImageEntity;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 用户头像编辑类
 */
@permissions.dispatcher.RuntimePermissions
public class ProfileEditorHeaderActivity extends BaseActivity {

    @BindView(R.id.profile_editor_iv)
    PhotoView profileEditorIv;
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    /**
     * Starts as the crop path from the intent and is replaced after a successful crop. If it is
     * non-null on back press, it is returned to the caller even when the user changed nothing.
     */
    private String imagePath;

    /**
     * Each extra is added only when its value is present. A requestCode of 0 means no result is
     * wanted, so a plain startActivity is used. The ImageEntity is cast to Parcelable, so it must
     * implement that interface.
     */
    public static void startAction(Activity context, ImageEntity imgUrl, String cropImgpath, int requestCode) {
        Intent i = new Intent(context, ProfileEditorHeaderActivity.class);
        if (!ObjectUtils.isNull(imgUrl)) {
            i.putExtra("imageUrl", (Parcelable) imgUrl);
        }
        if (!ObjectUtils.isEmpty(cropImgpath)) {
            i.putExtra("cropImageUrl", cropImgpath);
        }

        if (requestCode != 0) {
            context.startActivityForResult(i, requestCode);
        } else {
            context.startActivity(i);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_editor_header;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initToolBar();
        loadImage();

    }

    private void loadImage() {
        ImageEntity imageEntity = getIntent().getParcelableExtra("imageUrl");
        imagePath = getIntent().getStringExtra("cropImageUrl");

        // A non-empty remote URL takes priority; the local crop path is used only as a fallback.
        if (imageEntity != null && !ObjectUtils.isEmpty(imageEntity.url)) {

            //加载头像
            PicassoUtil.getSingleton().with(mContext, imageEntity.url, profileEditorIv);
        } else {
            // If neither image is available, the photo view is left empty.
            if (imagePath != null) {
                PicassoUtil.getSingleton().with(mContext, new File(imagePath), profileEditorIv);
            }

        }
    }

    /**
     * 初始化Toolbar
     */
    private void initToolBar() {
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText("头像");
        toolBar.setRightTitleVisibility(true);
        toolBar.setRightTitle("更换");
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A new popup is built on each tap, and the item handler dismisses it after any
                // choice.
                ListPopupWindow listPopup = new ListPopupWindow(ProfileEditorHeaderActivity.this);
                String[] headphotos = new String[]{"从相册选取", "拍照"};
                listPopup.setAdapter(new ArrayAdapter<String>(ProfileEditorHeaderActivity.this, android.R.layout.simple_list_item_1, headphotos));
                // Half the screen wide. With a 1080 screen and a 120-wide anchor, the offset is
                // -540 + 120 = -420, so the popup's right edge lines up with the anchor's right
                // edge.
                listPopup.setWidth(ScreenUtils.getScreenWidth(ProfileEditorHeaderActivity.this) / 2);
                listPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                listPopup.setAnchorView(v);
                listPopup.setHorizontalOffset(-ScreenUtils.getScreenWidth(ProfileEditorHeaderActivity.this) / 2 + v.getWidth());
                // The lambda passes the popup along so the helper can dismiss it.
                listPopup.setOnItemClickListener((parent, view, position, id) -> onItemClick(listPopup, parent, view, position, id));
                listPopup.show();

            }

            void onItemClick(ListPopupWindow listPopup, AdapterView parent, View view, int position, long id) {
                // Position 0 opens the album and position 1 requests the camera through the
                // permission check; any other position only dismisses the popup.
                switch (position) {
                    case 0:
                        PhotoPickerUtil.selectFromAlbum(ProfileEditorHeaderActivity.this);
                        break;
                    case 1:
                        ProfileEditorHeaderActivityPermissionsDispatcher.checkCameraWithPermissionCheck(ProfileEditorHeaderActivity.this);
                        break;
                }
                listPopup.dismiss();
            }
        });
    }

    @Override
    public String getPageName() {
        return "修改头像";
    }


    /**
     * The dispatcher runs this only once both camera and storage permissions are granted.
     */
    @permissions.dispatcher.NeedsPermission(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void checkCamera() {
        PhotoPickerUtil.takePhoto(ProfileEditorHeaderActivity.this);
    }

    @permissions.dispatcher.OnShowRationale(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void showRationaleForCamera(permissions.dispatcher.PermissionRequest request) {
        // Shown when the system reports that the user should first be told why access is needed.
        showRationaleDialog("友圈需要访问相机和存储器", request);
    }

    private void showRationaleDialog(String messageResId, permissions.dispatcher.PermissionRequest request) {
        // Not cancelable, so the request is always either proceeded with or cancelled by one of
        // the two buttons.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.button_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the grant results lets the dispatcher call checkCamera once both permissions
        // are granted.
        ProfileEditorHeaderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK, such as a cancelled pick or crop, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // Codes 200 and 201 each resolve a photo path through PhotoPickerUtil and then
                    // start an 800 by 800 crop.
                    String photoPath = PhotoPickerUtil.getPhotoPath(requestCode, resultCode, intent, ProfileEditorHeaderActivity.this);
                    PhotoPickerUtil.startCrop(this, photoPath, 800, 800);
                    break;
                case 201:
                    String photoPathCrop = PhotoPickerUtil.getPhotoPath(requestCode, resultCode, intent, ProfileEditorHeaderActivity.this);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPathCrop)));
                    PhotoPickerUtil.startCrop(this, photoPathCrop, 800, 800);

                    break;
                case 202:
                    // Code 202 handles the crop result. The path comes from PhotoPickerUtil rather
                    // than from the intent, and it is stored only if non-empty, so a failed crop
                    // keeps the earlier imagePath.
                    if (!ObjectUtils.isEmpty(PhotoPickerUtil.getCropImagePath())) {
                        imagePath = PhotoPickerUtil.getCropImagePath();
                        PicassoUtil.getSingleton().with(mContext, new File(PhotoPickerUtil.getCropImagePath()), profileEditorIv);
                    }
                    break;
                default:

                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // When no path exists, no result is set and the caller receives the default
        // RESULT_CANCELED. The key "imgPaht" must match the caller's key exactly.
        if (imagePath != null) {
            Intent intent = new Intent();
            intent.putExtra("imgPaht", imagePath);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
