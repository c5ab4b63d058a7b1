/*
 * Holds helpers shared by fragments: a lazily built progress dialog, a snackbar message, a count
 * of permissions not yet granted, a camera-or-gallery chooser and a one-button alert. The show and
 * hide calls work on one dialog instance per fragment. The chooser starts the picker or the camera
 * from this fragment, and for the camera it first stores the target file in the static mImageFile.
 */
package com.zalvetix.townlaboursecurity.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;

import java.io.File;

/**
 * Base of the fragments HomeActivity hosts: messages, progress dialog, permission count and the
 * camera/gallery chooser, whose results come back to the fragment's onActivityResult.
 */
public class BaseFragment extends Fragment {
    /** Target of the last camera capture (request code 2). */
    public static File mImageFile;
    private ProgressDialog progressDialog;

    public void baseShowProgressDialog(Context context) {
        // The dialog is built once, with the first context passed in, and is reused on later
        // calls; because it cannot be cancelled, only baseHideProgressDialog() closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        // Checking isShowing stops a second call from showing the dialog again while it is already
        // up.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void baseHideProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(View view, String message, Context context) {
        // Snackbar.make needs the view to sit in an attached hierarchy with a suitable parent, or
        // it throws IllegalArgumentException.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Number of the given permissions not granted yet. */
    public static Integer checkPermission(String[] permissions, Context context) {
        // Example: camera granted and storage denied gives 1; an empty array gives 0, the same
        // result as when all are granted.
        int notGranted = 0;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted++;
            }
        }
        return notGranted;
    }

    /** Gallery returns to onActivityResult with request code 1, the camera with 2 (photo in mImageFile). */
    public void dialogForCameraGallery(Context context) {
        Dialog dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_camera_gallery, null);
        dialogView.findViewById(R.id.textViewGallery).setOnClickListener(view -> {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.textViewTakePic).setOnClickListener(view -> {
            // The file is created before the camera starts so the camera can write into it.
            // Because the field is static, it is shared by every BaseFragment and replaced by the
            // next capture.
            mImageFile = FileFunctions.mInstance.createImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority is the package name plus ".provider", which must match the declared
            // FileProvider, or getUriForFile throws IllegalArgumentException.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", mImageFile));
            startActivityForResult(intent, 2);
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.textViewCancel).setOnClickListener(view -> dialog.dismiss());
        // requestFeature must come before setContentView, because Android throws once content is
        // set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Back presses and outside taps do not close the chooser, so only its three options
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void alertDialogWithOKButton(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
