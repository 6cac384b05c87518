/*
 * Requests camera and storage-write permission in one request with code 100, and calls
 * PermissionGrant once all are held: at once when none is missing, or later when the activity
 * forwards its results to requestPermissionsResult and every one is granted.
 */
package com.dorlator.android.boss.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请
 */
public class PermissionUtils {

    public static final int CODE_MULTI_PERMISSION = 100;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 一次申请所有未授予的权限，都已授予时直接回调
     * */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        // Only the missing permissions are requested, so a partly granted set asks just for the
        // rest.
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        // Other request codes belong to other callers; an empty result array, as when the request
        // is interrupted, counts as not granted.
        if (requestCode != CODE_MULTI_PERMISSION || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }
}
