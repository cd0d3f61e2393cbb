package com.evvonor.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions through the activity's result registry.
 */
public class PermissionUtil {

    public static final String[] scan_permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface IPermissionListener {
        void permissionGranted();

        void permissionDenied();
    }

    /**
     * Calls permissionGranted at once when every permission is held, otherwise asks for them and
     * calls permissionGranted only when all are granted.
     */
    public static void requestPermissionForActivity(Context context, IPermissionListener listener, String tip, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.permissionGranted();
            return;
        }
        ActivityResultUtil.launchOnce((ComponentActivity) context, new ActivityResultContracts.RequestMultiplePermissions(), permissions, result -> {
            if (!result.isEmpty() && !result.containsValue(false)) {
                listener.permissionGranted();
            } else {
                listener.permissionDenied();
            }
        });
    }
}
