package com.norvavex.new_prophet.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.io.File;

/**
 * Picture picking for the profile and real-name screens: the album (request 200), the camera (201)
 * and the system crop (202). The camera and crop write into the image cache directory; the screen's
 * onActivityResult asks here for the path of what came back.
 */
public class PhotoPickerUtil {
    public static final int REQUEST_ALBUM = 200;
    public static final int REQUEST_CAMERA = 201;
    public static final int REQUEST_CROP = 202;

    private static String photoPath;
    private static String cropPath;

    /**
     * Without the camera permission the system is asked for it first (request 201); the screen
     * hands the answer to onRequestPermissionsResult below, which takes the photo once it is granted.
     */
    public static void takePhoto(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        File photo = new File(StorageUtils.getImageCacheDir(activity), "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto(activity);
        }
    }

    public static void openCamera(Context context) {
        takePhoto((Activity) context);
    }

    public static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public static void selectFromAlbum(Activity activity) {
        pickFromAlbum(activity);
    }

    public static void openGallery(Context context) {
        pickFromAlbum((Activity) context);
    }

    /**
     * Crops the picture at path to width x height, into a new file of the image cache directory.
     */
    public static void startCrop(Activity activity, String path, int width, int height) {
        File crop = new File(StorageUtils.getImageCacheDir(activity), "crop_" + System.currentTimeMillis() + ".jpg");
        cropPath = crop.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(crop));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static void cropImage(Activity activity, String path, int width, int height) {
        startCrop(activity, path, width, height);
    }

    /**
     * The file that a finished request produced: the picked picture, the camera photo or the crop;
     * null for a cancelled one.
     */
    public static String getResultPath(int requestCode, int resultCode, Intent data, Context context) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                return data == null || data.getData() == null ? null : getPath(context, data.getData());
            case REQUEST_CAMERA:
                return photoPath;
            case REQUEST_CROP:
                return cropPath;
            default:
                return null;
        }
    }

    public static String getPhotoPath(int requestCode, int resultCode, Intent data, Activity activity) {
        return getResultPath(requestCode, resultCode, data, activity);
    }

    public static String getPickedImagePath(int requestCode, int resultCode, Intent data, Activity activity) {
        return getResultPath(requestCode, resultCode, data, activity);
    }

    public static String getCropImagePath() {
        return cropPath;
    }

    public static String getTempImagePath() {
        return cropPath;
    }

    /**
     * Forgets the camera and crop files; with deleteFiles they are deleted too.
     */
    public static void clearCache(Activity activity, boolean deleteFiles) {
        if (deleteFiles) {
            for (String path : new String[]{photoPath, cropPath}) {
                if (path != null) {
                    new File(path).delete();
                }
            }
        }
        photoPath = null;
        cropPath = null;
    }

    private static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
