/*
 * Runs a runtime permission request inside its own activity and reports the outcome to one
 * callback. A caller invokes startPermissionRequest with a request code. The code stores the
 * callback in a static field and launches this activity, whose onCreate reads the code back from
 * the intent to choose between the camera and storage permission. A grant reaches onResult(true)
 * from onRequestPermissionsResult. A refusal, whether from the system prompt or from the rationale
 * dialog's cancel button, goes through the denied dialog to onResult(false). Each path that
 * reports a result clears the static callback afterwards.
 */
package com.rendadex.mrzscannerlib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class PermissionsHelper extends Activity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static so that the launcher method and the activity instance created later share it, since
     * the callback cannot travel inside the intent; a new request replaces any callback still
     * pending.
     */
    private static PermissionResultCallback resultCallback;

    static void startPermissionRequest(
            Context context, int permissionsCode, PermissionResultCallback callback) {
        resultCallback = callback;
        // NEW_TASK is needed because the context passed in may not be an activity, and Android
        // requires this flag to start an activity from a non-activity context.
        context.startActivity(new Intent(
                context, PermissionsHelper.class)
                .putExtra("ARG_PERMISSIONS", permissionsCode)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void handleLaunchIntent(Intent intent) {
        // A missing extra yields 0, which requestRequiredPermissions handles as a storage request,
        // because only 1111 selects the camera.
        int permissionsCode = intent.getIntExtra("ARG_PERMISSIONS", 0);
        requestRequiredPermissions(permissionsCode);
    }

    private void showDeniedDialog() {
        // The dialog cannot be cancelled, so the user has to press OK, which reports the denial
        // and then closes this activity.
        new AlertDialog.Builder(this)
                .setMessage("The MRZ scanner cannot work without the requested permissions.")
                .setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (resultCallback != null) {
                                    resultCallback.onResult(false);
                                    resultCallback = null;
                                }
                                finish();
                            }
                        })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * A null array counts as not granted, while an empty array returns true because the loop never
     * runs; otherwise the first permission not granted ends the check.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    void requestRequiredPermissions(int permissionsCode) {
        // Runtime permission requests only exist from Android 6.0 (API 23) on, so earlier versions
        // return here without showing a dialog or calling the callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        boolean storageShowRationale = false;
        boolean cameraShowRationale = false;
        // 1222 = storage request, 1111 = camera request
        if (permissionsCode == 1222) {
            storageShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionsCode == 1111) {
            cameraShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
        }
        final String[] permissions;
        if (permissionsCode == 1111) {
            permissions = new String[]{Manifest.permission.CAMERA};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        // The system asks for a rationale after an earlier refusal; in that case a dialog explains
        // the need before asking again. Only one flag can be set per code, so the message names
        // either camera or storage.
        if (storageShowRationale || cameraShowRationale) {
            String msg = "";
            if (cameraShowRationale) {
                msg += "camera";
            }
            if (storageShowRationale) {
                msg += "storage";
            }
            new AlertDialog.Builder(this)
                    .setMessage("This app requires the " + msg + " permission in order to scan and read MRZ")
                    .setPositiveButton(
                            "Grant",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reuses the same request code, so the answer arrives in
                                    // onRequestPermissionsResult just as it does for a direct
                                    // request.
                                    ActivityCompat.requestPermissions(PermissionsHelper.this, permissions, permissionsCode);
                                }
                            })
                    .setNegativeButton(
                            android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showDeniedDialog();
                                }
                            })
                    .create()
                    .show();
        } else {
            requestPermissions(permissions, permissionsCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchIntent(getIntent());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // An empty result array skips both branches, so neither the callback nor finish runs.
        if (grantResults.length > 0) {
            boolean allGranted = true;
            // A single refusal counts as denial: for the results {GRANTED, DENIED} the loop stops
            // at the second entry and the denied dialog is shown.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                    resultCallback = null;
                }
                finish();
            } else {
                showDeniedDialog();
            }
        }
    }

    /**
     * Receives true after a grant, or false once the user confirms the denied dialog.
     */
    interface PermissionResultCallback {
        void onResult(boolean result);
    }
}
