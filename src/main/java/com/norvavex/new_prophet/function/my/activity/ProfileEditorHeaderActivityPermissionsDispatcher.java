/*
 * Decides whether ProfileEditorHeaderActivity may run checkCamera: with every permission already
 * granted it runs at once, otherwise the system is asked and checkCamera runs from the result
 * callback, which the activity must forward here. An earlier refusal leads first to the activity's
 * rationale, whose request object asks again only when proceed is called.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import permissions.dispatcher.PermissionRequest;

/**
 * What the annotations of ProfileEditorHeaderActivity ask for, written out as its view binder is:
 * checkCamera runs once the camera and storage are allowed, and the rationale comes before the
 * system asks again for what the user refused.
 */
final class ProfileEditorHeaderActivityPermissionsDispatcher {
  private static final int REQUEST_CHECKCAMERA = 0;

  private static final String[] PERMISSION_CHECKCAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private ProfileEditorHeaderActivityPermissionsDispatcher() {
  }

  /**
   * E.g. camera granted but storage refused before: hasSelfPermissions is false, the rationale
   * check is true, so showRationaleForCamera runs and nothing is requested yet.
   */
  static void checkCameraWithPermissionCheck(ProfileEditorHeaderActivity target) {
    if (hasSelfPermissions(target, PERMISSION_CHECKCAMERA)) {
      target.checkCamera();
    } else if (shouldShowRequestPermissionRationale(target, PERMISSION_CHECKCAMERA)) {
      target.showRationaleForCamera(new CheckCameraPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERA, REQUEST_CHECKCAMERA);
    }
  }

  static void onRequestPermissionsResult(ProfileEditorHeaderActivity target, int requestCode, int[] grantResults) {
    // An empty grantResults, which the system gives for an interrupted request, or any denied
    // entry leaves checkCamera unrun with no other action.
    if (requestCode == REQUEST_CHECKCAMERA && grantResults.length > 0 && verifyPermissions(grantResults)) {
      target.checkCamera();
    }
  }

  private static boolean hasSelfPermissions(ProfileEditorHeaderActivity target, String[] permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * True if any one permission needs a rationale, while hasSelfPermissions needs every one
   * granted.
   */
  private static boolean shouldShowRequestPermissionRationale(ProfileEditorHeaderActivity target, String[] permissions) {
    for (String permission : permissions) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(target, permission)) {
        return true;
      }
    }
    return false;
  }

  private static boolean verifyPermissions(int[] grantResults) {
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  private static final class CheckCameraPermissionRequest implements PermissionRequest {
    private final ProfileEditorHeaderActivity target;

    private CheckCameraPermissionRequest(ProfileEditorHeaderActivity target) {
      this.target = target;
    }

    @Override
    public void proceed() {
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKCAMERA, REQUEST_CHECKCAMERA);
    }

    @Override
    public void cancel() {
    }
  }
}
