/*
 * The photo step of a visitor registration. It first resets the shared visitor record, then fills
 * up to three slots with photos, each from the app's own camera screen or, on Android Go devices,
 * the system camera writing into a temp file. Each result is rotated upright, resized and saved
 * again before it goes into the slot that click names. Next stores the three files in
 * detailToServer and, when the login stored AI_ENABLE as "1" and the first slot is filled, first
 * asks the face server whether the visitor is already known.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture;

import android.Manifest.permission;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.ClassifyHandler;
import com.zalvetix.townlaboursecurity.model.Classify.ClassifyResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.RegularVisitorCameraActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.UserMatchedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes up to three visitor photos into detailToServer (the camera opens at once for the first),
 * then goes on to the visitor's details form (SubmitVisitorDetailActivity, which then opens
 * VisitorsActivity) with the flat/tower or resident its caller chose.
 */
public class VisitorPhotoCaptureActivity extends BaseActivity implements AllLocalHandler {
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.selectImage1)
    ImageView selectImage1;
    @BindView(R.id.selectImage2)
    ImageView selectImage2;
    @BindView(R.id.selectImage3)
    ImageView selectImage3;
    /**
     * The slot, 1 to 3, that the next photo result fills; any value other than 1 or 2 fills slot
     * 3.
     */
    public int click = 1;
    File tempImageFile;
    File imageFile1;
    File imageFile2;
    File imageFile3;
    boolean isFirstTime = true;
    String[] permissions = new String[]{permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_photo_selection_commercial);
        ButterKnife.bind(this);
        // Reset at each start; classify sets it to true only when the face server returns a
        // non-empty result.
        SharedPref.getInstance().setBoolean(Constants.VISITOR_MATCH, false);
        clearData();
        customToolBarWithBackIcon(toolBar, getString(R.string.visitor_photo));
    }

    /**
     * A registration starts here from an empty record: nothing of the previous visitor, whose
     * details, ID picture and flats stay in the shared detailToServer, detailToServer2 and
     * regularVisitorFlatList, goes on to this one. Next sets the three photos.
     */
    void clearData() {
        detailToServer.setName("");
        detailToServer.setMobile("");
        detailToServer.setVehicle("");
        detailToServer.setPurpose("");
        detailToServer.setNote("");
        detailToServer.setPasscode("");
        detailToServer.setGovtidString("");
        detailToServer.setGovtid(null);
        detailToServer.setTower("");
        detailToServer.setFlat("");
        detailToServer.setSocietyUserId("");
        detailToServer2.setFlatDetail(new ArrayList<>());
        regularVisitorFlatList.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first capture starts here rather than in onCreate, and the flag stops it from
        // running again each time onResume fires after a camera screen returns.
        if (isFirstTime) {
            isFirstTime = false;
            captureImage();
        }
    }

    @OnClick(R.id.selectImage1)
    public void selectImage1() {
        click = 1;
        captureImage();
    }

    @OnClick(R.id.selectImage2)
    public void selectImage2() {
        click = 2;
        captureImage();
    }

    @OnClick(R.id.selectImage3)
    public void selectImage3() {
        click = 3;
        captureImage();
    }

    public void captureImage() {
        // If any of the three permissions is still missing, a request goes out and its answer
        // comes back to onRequestPermissionsResult with code 1002.
        if (checkPermission(permissions) > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1002);
        } else if (!FrequentFunctions.isAndroidGoEdition(this)) {
            // Request code 1043: this camera screen returns the photo's path in the "file" extra.
            startActivityForResult(new Intent(this, RegularVisitorCameraActivity.class).putExtra("isCommercial", false), 1043);
        } else {
            // The file is created first because the system camera writes to the FileProvider URI
            // given in EXTRA_OUTPUT and returns no path.
            tempImageFile = FileFunctions.mInstance.createImageFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempImageFile));
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only when every permission is now granted; after a denial nothing happens until
        // the guard taps a slot again.
        if (requestCode == 1002 && checkPermission(this.permissions) == 0) {
            captureImage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A cancelled camera or any other request code leaves path null, so no slot changes.
        if (resultCode == RESULT_OK && requestCode == 1043 && data != null) {
            path = data.getStringExtra("file");
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            path = tempImageFile.getPath();
        }
        if (path != null) {
            // The decoded file is turned upright by changeImageOrientation, resized with the 700
            // by 700 limits and written to a new file, which replaces whatever the slot held.
            Bitmap bitmap = FileFunctions.mInstance.changeImageOrientation(path, BitmapFactory.decodeFile(path));
            Bitmap newBitmap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
            File file = FileFunctions.mInstance.createFileFromBitMap(newBitmap);
            if (click == 1) {
                imageFile1 = file;
                selectImage1.setImageBitmap(newBitmap);
            } else if (click == 2) {
                imageFile2 = file;
                selectImage2.setImageBitmap(newBitmap);
            } else {
                imageFile3 = file;
                selectImage3.setImageBitmap(newBitmap);
            }
        }
    }

    @OnClick(R.id.buttonNext)
    public void buttonNextClick(View view) {
        // One filled slot is enough; empty slots go into detailToServer as null.
        if (imageFile1 == null && imageFile2 == null && imageFile3 == null) {
            showToast(view, getString(R.string.empty_image));
        } else {
            detailToServer.setImage(imageFile1);
            detailToServer.setImage1(imageFile2);
            detailToServer.setImage2(imageFile3);
            // The "1" is the login response's ai_enable value stored by LoginActivity; without a
            // first photo there is nothing to classify, so the flow goes straight on.
            if ("1".equals(SharedPref.getInstance().getstring("AI_ENABLE")) && imageFile1 != null) {
                classify();
            } else {
                next();
            }
        }
    }

    /**
     * The face server names the visitor whose stored photos the first photo matches: that visitor opens
     * in UserMatchedActivity. No match, or no answer, goes on as next().
     */
    void classify() {
        WebServices.mInstance.face_fature_classify(imageFile1, new ClassifyHandler() {
            @Override
            public void onSuccess(List<ClassifyResponse> response) {
                if (response.isEmpty()) {
                    next();
                    return;
                }
                // Marks this registration as a face match; onCreate clears it again for the next
                // visitor.
                SharedPref.getInstance().setBoolean(Constants.VISITOR_MATCH, true);
                // The first entry's name goes out as the "id" extra, and on this path the details
                // form is not opened.
                startActivity(new Intent(VisitorPhotoCaptureActivity.this, UserMatchedActivity.class).putExtra("id", response.get(0).getName()));
            }

            @Override
            public void onError(String error) {
                next();
            }

            @Override
            public void onServerError(String error) {
                next();
            }
        });
    }

    void next() {
        Intent intent = new Intent(this, SubmitVisitorDetailActivity.class);
        // The caller's extras are renamed on the way: selectedFlat becomes flat, selectedTower
        // becomes tower, and selectedSocietyUser becomes selectedSocietyUserId.
        intent.putExtra("flat", getIntent().getStringExtra("selectedFlat"));
        intent.putExtra("tower", getIntent().getStringExtra("selectedTower"));
        intent.putExtra("selectedSocietyUserId", getIntent().getStringExtra("selectedSocietyUser"));
        startActivity(intent);
    }
}
