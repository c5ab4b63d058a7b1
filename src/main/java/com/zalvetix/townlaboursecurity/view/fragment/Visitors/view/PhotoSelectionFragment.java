/*
 * Lets the user pick a picture from the gallery or take one with the camera, once camera and
 * storage permissions are granted. Tapping any of the three image views opens the same dialog,
 * which writes its gallery or camera choice to imagePickSelectionType before checking permissions.
 * If every permission is already held, the chosen intent starts at once. Otherwise only the
 * missing permissions are requested, and onRequestPermissionsResult reads imagePickSelectionType
 * to resume the same choice. The context saved in onAttach is used for the dialog, the permission
 * checks and the file provider URI.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhotoSelectionFragment extends Fragment {
    @BindView(R.id.selectImage1)
    ImageView selectImage1;
    @BindView(R.id.selectImage2)
    ImageView selectImage2;
    @BindView(R.id.selectImage3)
    ImageView selectImage3;
    /**
     * Set in onAttach; the click handlers and permission checks read it, so they depend on the
     * fragment being attached.
     */
    private Context mContext;

    /**
     * Ties the permission request to its result; onRequestPermissionsResult ignores any other
     * code.
     */
    int PERMISSION_REQUEST_CODE = 1002;
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Holds the file the camera writes into; each captureImage call replaces it.
     */
    File mImageFile;
    String tower="";
    String flat="";
    String type="";
    /**
     * Holds "gallery" or "camera" once a dialog option is tapped, and stays empty until then.
     */
    String imagePickSelectionType="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.frag_photo_selection, null, false);
        ButterKnife.bind(this, mview);
        return mview;
    }

    @OnClick(R.id.selectImage1)
    public void selectImage1() {
        dialogForCameraGallery(mContext);

    }

    @OnClick(R.id.selectImage2)
    public void selectImage2() {
        dialogForCameraGallery(mContext);

    }

    @OnClick(R.id.selectImage3)
    public void selectImage3() {
        dialogForCameraGallery(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            int deniedCount = 0;

            // Example: two missing permissions are requested and the user denies one, so
            // deniedCount is 1 and neither intent is launched until the user taps again.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedCount++;
                }
            }
            if (deniedCount == 0) {

                // Any value other than "gallery" falls through to the camera branch.
                if(imagePickSelectionType.equals("gallery")) {
                    getImageFromGallery();
                }
                else {
                    captureImage();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(mContext,"onactibi",Toast.LENGTH_SHORT).show();
    }


    public void getImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 marks a gallery pick; captureImage uses 2.
        startActivityForResult(intent, 1);
    }

    public void captureImage() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is created before the intent goes out so that the camera app has a target to
        // write into.
        mImageFile = FileFunctions.mInstance.createImageFile();
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
        // authority packageName + ".provider" is declared and its paths cover the file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mImageFile));

        startActivityForResult(intent, 2);
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests the
     * missing ones and returns false, leaving the follow-up to onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermission() {
        List<String> permissionList = new ArrayList<>();

        for (String str : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, str) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(str);
            }

        }

        if (!permissionList.isEmpty()) {
            // Requested through the fragment so that its own callback receives the result.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    public void dialogForCameraGallery(final Context context) {
        final Dialog dialogBuilder = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.popup_camera_gallery, null);

        TextView galleryTV = (TextView) dialogView.findViewById(R.id.textViewGallery);
        TextView cameraTV = (TextView) dialogView.findViewById(R.id.textViewTakePic);
        TextView cancel = (TextView) dialogView.findViewById(R.id.textViewCancel);

        galleryTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Recorded before the check so that, if a request goes out, the permission result
                // knows to resume the gallery.
                imagePickSelectionType="gallery";
                if (checkAndRequestPermission()) {
                    getImageFromGallery();
                }
                // The dialog closes whether the action started now or waits for the permission
                // result.
                dialogBuilder.dismiss();
            }
        });
        cameraTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imagePickSelectionType="camera";
                if (checkAndRequestPermission()) {
                    captureImage();
                }
                dialogBuilder.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });

        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        Objects.requireNonNull(dialogBuilder.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialogBuilder.setContentView(dialogView);
        // With cancelling off, back presses and outside touches do nothing, so only the three text
        // views close the dialog.
        dialogBuilder.setCancelable(false);
        dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogBuilder.show();
    }

}
