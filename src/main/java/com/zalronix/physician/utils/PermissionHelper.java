/*
 * Checks Android runtime permissions for one Activity, requests them, and reports the outcome to
 * one pending PermissionCallback. checkAndRequest stores the callback and either calls it at once
 * or starts a request. The host Activity must forward onRequestPermissionsResult so that the
 * stored callback is called and then cleared. Every request uses the same request code, and a
 * per-instance set of requested permissions decides between the system prompt and a dialog that
 * leads to the app's settings page.
 */
package com.zalronix.physician.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionHelper {

    /**
     * Exactly one of these methods is called for each request that reaches the system prompt.
     */
    interface PermissionCallback {
        //允许获取权限
        void onGranted();

        //拒绝获取权限
        void onDenied();
    }

    private PermissionCallback callback;
    /**
     * Used for every request from this helper. Results carrying any other code are ignored.
     */
    private int requestCode = 8888;

    private Activity activity;

    /**
     * Remembers the permissions this instance has already asked for. It is not persisted, so a new
     * helper starts empty.
     */
    private final Set<String> requested = new HashSet<>();

    //权限
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 检查权限并设置回调
     */
    public void checkAndRequest(String permission, PermissionCallback callback) {
        if (permission == null || callback == null) {
            // A null permission or callback is ignored, and neither callback method is called.
            return;
        }

        this.callback = callback;

        //判断是否获取权限
        if (hasPermission(permission)) {
            // The field is cleared before onGranted so that a later permission result cannot call
            // the callback a second time.
            this.callback = null;
            callback.onGranted();
        } else {
            requestPermission(permission);
        }
    }

    /**
     * 是否有权限
     */
    public boolean hasPermission(String permission) {
        return permission != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 申请权限回调
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With nothing pending, results are dropped, including those of requestDefaultPermissions,
        // which never sets a callback.
        if (callback == null) {
            return;
        }
        if (requestCode == this.requestCode) {
            // The callback is copied and the field cleared before it runs, so the callback can
            // start a new request without being overwritten.
            PermissionCallback callback = this.callback;
            this.callback = null;
            // 请求被中断时结果数组为空，按拒绝处理
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    /**
     * 请求权限
     */
    public void requestPermission(String permission) {
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // "don't ask again". The first request from this helper always goes to the system prompt;
        // later ones show the settings dialog when it is false.
        if (!requested.add(permission) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // No system result will come back for this path, so the pending callback is dropped
            // and neither of its methods is called.
            callback = null;
            showSettingsDialog();
        } else {
            requestPermissions(new String[]{permission});
        }
    }


    /**
     * 申请一堆默认的权限
     */
    public void requestDefaultPermissions() {
        requestPermissions(null);
    }

    /**
     * 申请一堆权限
     */
    public void requestPermissions(String[] permissions) {
        if (permissions == null) {
            // A null array falls back to the default PERMISSIONS list.
            permissions = PERMISSIONS;
        }
        List<String> requestList = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested. When all are granted, no prompt is
            // shown and no result arrives.
            if (!hasPermission(permission)) {
                requestList.add(permission);
            }
        }
        if (requestList.size() == 0) {
            return;
        }

        String[] permissionArr = requestList.toArray(new String[requestList.size()]);

        ActivityCompat.requestPermissions(activity, permissionArr, requestCode);
    }


    /**
     * 显示提示跳转设置权限Dialog
     */
    public void showSettingsDialog() {
        // The positive button opens this app's details page in system settings. Returning from
        // there does not call any callback, so callers must check again.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("该操作需要被赋予相应的权限，不开启将无法正常工作！")
                .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        //获取权限
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }
}
