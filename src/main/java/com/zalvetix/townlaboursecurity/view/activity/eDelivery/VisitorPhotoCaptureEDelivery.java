/*
 * Collects up to three photos of a delivery visitor for the eDelivery flow and hands them to the
 * inherited detailToServer before moving on to VisitorsActivity. On the first resume, once camera
 * and storage permissions are granted, the camera opens automatically for the first slot. Tapping
 * any of the three image views reopens the camera for that slot, and click records which slot the
 * next result fills. onActivityResult decodes, reorients and resizes the returned image to
 * 700x700, writes it to a file and shows it; a first-slot photo also sends an OTP request, and its
 * success opens OtpVerifyActivity. The captured files, the slot and the first-time flag are
 * carried across recreation in the saved-instance Bundle.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryResponsehandler;
import com.zalvetix.townlaboursecurity.Web.handler.OtpSendHandler;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryResponse;
import com.zalvetix.townlaboursecurity.model.otpsend.OtpResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FilesFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.otpverify.OtpVerifyActivity;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.RegularVisitorCameraActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements AllLocalHandler; its dialogForCameraGallery is overridden below to go straight to the
 * camera.
 */
public class VisitorPhotoCaptureEDelivery extends BaseActivity implements AllLocalHandler {
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    /**
     * Slot, 1 to 3, that the next camera or gallery result is stored in. The click handlers set it
     * and it is restored from state; slot 1 is the only slot that sends an OTP.
     */
    public int click = 1;
    /**
     * Read from the selectedSocietyUser intent extra, so it is null when that extra is absent;
     * buttonNextClick forwards it only when it is non-empty.
     */
    public String selectedSocietyUserId = "";
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.selectImage1)
    ImageView selectImage1;
    @BindView(R.id.selectImage2)
    ImageView selectImage2;
    @BindView(R.id.selectImage3)
    ImageView selectImage3;
    /**
     * File the system camera writes into on the fallback path (request code 2). It is saved in
     * state because the activity may be recreated while the camera app is in front.
     */
    File tempImageFile;
    File imageFile1;
    File imageFile2;
    File imageFile3;
    @BindView(R.id.image1CL)
    ConstraintLayout image1CL;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    int PERMISSION_REQUEST_CODE = 1002;
    String type = "";
    /**
     * Either camera or gallery; once permissions are granted, onRequestPermissionsResult uses it
     * to pick which source to open.
     */
    String imagePickSelectionType = "";
    String[] permissions = new String[]{permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE};
    /**
     * Keeps the automatic camera launch in onResume to a single time. captureImage for slot 1 and
     * any permission result clear it, and it is kept across recreation.
     */
    boolean isFirstTime = true;
    String TAG = "VisitorPhotoCaptureActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.frag_photo_selection_commercial);
        // Clears a stored string and the VISITOR_MATCH flag in SharedPref each time this screen is
        // created.
        SharedPref.getInstance().setString("gjhxghdxgv", "");
        SharedPref.getInstance().setBoolean(Constants.VISITOR_MATCH, false);
        Log.e(this.TAG, "OnCreate");
        // Must run after setContentView so the bound views exist; toolBar is used on the next
        // line.
        ButterKnife.bind(this);
        this.customToolBarWithBackIcon(this.toolBar, "eDelivery");
        this.selectedSocietyUserId = this.getIntent().getStringExtra("selectedSocietyUser");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(this.TAG, "onresume");
        // onResume also runs after the permission dialog and after returning from the camera, so
        // isFirstTime stops the auto-launch from repeating. If permissions are missing,
        // checkAndRequestPermission asks for them and onRequestPermissionsResult opens the camera
        // instead.
        if (this.isFirstTime) {
            this.imagePickSelectionType = "camera";
            if (this.checkAndRequestPermission()) {
                Log.e(this.TAG, "FirstTimeCamera");
                // open the camera once, for the first image
                if (this.isFirstTime) {
                    this.isFirstTime = false;
                    this.click = 1;
                    this.captureImage();
                }
            }
        }

    }

    /**
     * Each image handler stores its slot in click before asking for a picture, so the later
     * onActivityResult knows which image view and file to fill.
     */
    @OnClick({R.id.selectImage1})
    public void selectImage1() {
        this.click = 1;
        this.dialogForCameraGallery(this);
    }

    @OnClick({R.id.selectImage2})
    public void selectImage2() {
        this.click = 2;
        this.dialogForCameraGallery(this);
    }

    @OnClick({R.id.selectImage3})
    public void selectImage3() {
        this.click = 3;
        this.dialogForCameraGallery(this);
    }

    @OnClick({R.id.buttonNext})
    public void buttonNextClick(View view) {
        FrequentFunctions.getInstance().hideKeyBoard(this, view);
        // At least one of the three files must exist. Any of the others may be null, and null
        // slots are still passed on.
        if (this.imageFile1 == null && this.imageFile2 == null && this.imageFile3 == null) {
            this.showToast(view, this.getString(R.string.empty_image));
        } else {
            // Both branches store the same files; they differ only in whether the society user id
            // is added as an extra.
            if (this.selectedSocietyUserId != null && !this.selectedSocietyUserId.isEmpty()) {
                Log.e(this.TAG, this.selectedSocietyUserId);
                this.detailToServer.setImage(this.imageFile1);
                this.detailToServer.setImage1(this.imageFile2);
                this.detailToServer.setImage2(this.imageFile3);
                Intent intent = new Intent(this, VisitorsActivity.class);
                intent.putExtra("selectedSocietyUserId", this.selectedSocietyUserId);
                this.startActivity(intent);
            } else {
                this.detailToServer.setImage(this.imageFile1);
                this.detailToServer.setImage1(this.imageFile2);
                this.detailToServer.setImage2(this.imageFile3);
                this.startActivity(new Intent(this, VisitorsActivity.class));
            }

        }
    }

    /**
     * The picked image comes back to onActivityResult with request code 1.
     */
    public void getImageFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.startActivityForResult(intent, 1);
    }

    /**
     * java.io.File is Serializable, so the captured files and the temp camera target can be put in
     * the Bundle directly and survive activity recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(this.TAG, "onSave");
        outState.putSerializable("temppath", this.tempImageFile);
        outState.putSerializable("firstImageFile", this.imageFile1);
        outState.putSerializable("secondImageFile", this.imageFile2);
        outState.putSerializable("thirdImageFile", this.imageFile3);
        outState.putInt("click", this.click);
        outState.putString("selectedSocietyUserId", this.selectedSocietyUserId);
        outState.putBoolean("isFirstTime", this.isFirstTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(this.TAG, "onRestore");
        // Reads the same keys that onSaveInstanceState wrote; restoreImages then redraws the
        // thumbnails from the restored files.
        this.tempImageFile = (File) savedInstanceState.getSerializable("temppath");
        this.imageFile1 = (File) savedInstanceState.getSerializable("firstImageFile");
        this.imageFile2 = (File) savedInstanceState.getSerializable("secondImageFile");
        this.imageFile3 = (File) savedInstanceState.getSerializable("thirdImageFile");
        this.click = savedInstanceState.getInt("click");
        this.isFirstTime = savedInstanceState.getBoolean("isFirstTime");
        this.restoreImages();
    }

    /**
     * Launches either the in-app camera screen (request 1043) or the system camera (request 2).
     */
    public void captureImage() {
        // Capturing for slot 1 also marks the auto-launch as done, so onResume does not open the
        // camera again on return.
        if (this.click == 1) {
            this.isFirstTime = false;
        }

        // On Lollipop and later, unless the device is an Android Go edition, the in-app
        // RegularVisitorCameraActivity is used with isCommercial false; its result carries the
        // photo path in the file extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !FrequentFunctions.isAndroidGoEdition(this)) {
            Intent intent = new Intent(this, RegularVisitorCameraActivity.class);
            intent.putExtra("isCommercial", false);
            this.startActivityForResult(intent, 1043);
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The system camera writes to a FileProvider URI for a new temp file. The authority is
            // the package name plus .provider and must match the provider declared in the
            // manifest.
            this.tempImageFile = FileFunctions.mInstance.createImageFile();
            intent.putExtra("output", FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", this.tempImageFile));
            this.startActivityForResult(intent, 2);
        }

    }

    /**
     * Returns true only when all three permissions are already granted; otherwise it requests just
     * the missing ones and returns false, leaving the next step to onRequestPermissionsResult.
     * Example: camera granted and both storage permissions missing gives a request for two and a
     * false result.
     */
    public boolean checkAndRequestPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (int index = 0; index < this.permissions.length; ++index) {
            String p = this.permissions[index];
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), p) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), this.PERMISSION_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result ends the first-time auto-launch, so a denial does not prompt again on every
        // onResume.
        this.isFirstTime = false;
        if (requestCode == this.PERMISSION_REQUEST_CODE) {
            int denied = 0;

            // Counts denials; the picker opens only when none of the requested permissions was
            // refused.
            for (int i = 0; i < grantResults.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    ++denied;
                }
            }

            if (denied == 0) {
                if (this.imagePickSelectionType.equals("gallery")) {
                    this.getImageFromGallery();
                } else {
                    this.captureImage();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each flag is true when the permission is granted or Android would still show a
                // rationale. False means it was refused without further prompting, so only an
                // explanatory dialog is shown. Storage is checked before camera, and at most one
                // dialog appears.
                boolean writeStorageRationale = this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                boolean readStorageRationale = this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED || this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE");
                boolean cameraRationale = this.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED || this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
                if (!writeStorageRationale) {
                    this.alertDialogWithOKButton(this.getString(R.string.storagePermission));
                } else if (!readStorageRationale) {
                    this.alertDialogWithOKButton(this.getString(R.string.storagePermission));
                } else if (!cameraRationale) {
                    this.alertDialogWithOKButton(this.getString(R.string.cameraPermission));
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave the slot unchanged.
        if (resultCode == RESULT_OK) {
            // System camera result: the image is read back from tempImageFile, the file the camera
            // was told to write.
            if (requestCode == 2) {
                Bitmap bmp = BitmapFactory.decodeFile(this.tempImageFile.getPath());
                // Orientation is corrected from the file before the image is resized to 700x700,
                // and the resized copy is the one saved; slots 2 and 3 display the full-size
                // oriented bitmap.
                bmp = FileFunctions.mInstance.changeImageOrientation(this.tempImageFile.getPath(), bmp);
                Bitmap newBitmap = FileFunctions.mInstance.getResizedBitmap(bmp, 700, 700);
                if (this.click == 1) {
                    // Slot 1 holds the visitor photo. It is stored in detailToServer at once, an
                    // OTP is sent to the stored mobile, and then Picasso loads a 200x200
                    // thumbnail.
                    this.imageFile1 = FileFunctions.mInstance.createFileFromBitMap(newBitmap);
                    this.detailToServer.setImage(this.imageFile1);
                    this.otpSendApi();
                    Picasso.with(this.getApplicationContext()).load(this.imageFile1).resize(200, 200).into(this.selectImage1);
                } else if (this.click == 2) {
                    this.selectImage2.setImageBitmap(bmp);
                    this.imageFile2 = FileFunctions.mInstance.createFileFromBitMap(newBitmap);
                } else if (this.click == 3) {
                    this.selectImage3.setImageBitmap(bmp);
                    this.imageFile3 = FileFunctions.mInstance.createFileFromBitMap(newBitmap);
                }
            } else if (requestCode == 1) {
                // Gallery result: the file path is read from the returned data so orientation can
                // be corrected from the file.
                String path = FileFunctions.mInstance.getPathFromData(this.getApplicationContext(), data);

                try {
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), data.getData());
                    bmp = FileFunctions.mInstance.changeImageOrientation(path, bmp);
                    Bitmap newBitmap = FileFunctions.mInstance.getResizedBitmap(bmp, 700, 700);
                    if (this.click == 1) {
                        this.detailToServer.setImage(this.imageFile1);
                        this.selectImage1.setImageBitmap(newBitmap);
                        this.imageFile1 = FileFunctions.mInstance.createFileFromBitMap(bmp);
                    } else if (this.click == 2) {
                        this.selectImage2.setImageBitmap(newBitmap);
                    } else if (this.click == 3) {
                        this.selectImage3.setImageBitmap(newBitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 1043 && data != null) {
                String resultString = data.getStringExtra("file");
                Bitmap bitmap = BitmapFactory.decodeFile(resultString);
                Bitmap updatedBitmap = FilesFunctions.INSTANCE.changeImageOrientation(resultString, bitmap);
                Bitmap newBitmap = FileFunctions.mInstance.getResizedBitmap(updatedBitmap, 700, 700);
                if (this.click == 1) {
                    this.imageFile1 = FileFunctions.mInstance.createFileFromBitMap(newBitmap);
                    this.detailToServer.setImage(this.imageFile1);
                    this.otpSendApi();
                    Picasso.with(this.getApplicationContext()).load(this.imageFile1).resize(200, 200).into(this.selectImage1);
                } else if (this.click == 2) {
                    this.selectImage2.setImageBitmap(updatedBitmap);
                    this.imageFile2 = FileFunctions.mInstance.createFileFromBitMap(newBitmap);
                } else if (this.click == 3) {
                    this.selectImage3.setImageBitmap(updatedBitmap);
                    this.imageFile3 = FileFunctions.mInstance.createFileFromBitMap(newBitmap);
                }
            }
        }

    }

    @Override
    public void dialogForCameraGallery(Context mContext) {
        this.imagePickSelectionType = "camera";
        if (this.checkAndRequestPermission()) {
            this.captureImage();
        }

    }

    /**
     * Filled on first use by assets(), so getAssets is called at most once per activity.
     */
    private AssetManager assets = null;

    private AssetManager assets() {
        if (this.assets == null) {
            this.assets = this.getApplicationContext().getAssets();
        }

        return this.assets;
    }

    private void firstTimeCameraOpen() {
    }

    /**
     * Reloads thumbnails from the restored files and puts slot 1 back into detailToServer; slots
     * without a file keep the layout's image.
     */
    void restoreImages() {
        if (this.imageFile1 != null) {
            this.detailToServer.setImage(this.imageFile1);
            Picasso.with(this.getApplicationContext()).load(this.imageFile1).resize(200, 200).into(this.selectImage1);
        }

        if (this.imageFile2 != null) {
            Picasso.with(this.getApplicationContext()).load(this.imageFile2).resize(200, 200).into(this.selectImage2);
        }

        if (this.imageFile3 != null) {
            Picasso.with(this.getApplicationContext()).load(this.imageFile3).resize(200, 200).into(this.selectImage3);
        }
    }

    /**
     * Decodes an asset image with inSampleSize set to scale. For example, scale 2 gives half the
     * width and height, a quarter of the pixels.
     */
    private Bitmap load(String file, int scale) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = scale;
        InputStream stream = this.assets().open(file);
        return BitmapFactory.decodeStream(stream, null, opts);
    }

    /**
     * Posts the eDelivery visitor using fields gathered in detailToServer and detailToServer2 plus
     * the society id from SharedPref; only the first image is sent. A 200 status opens
     * HomeActivity as a new task and clears the back stack; errors hide the progress dialog and
     * show a toast.
     */
    private void hitAddVisitorApi() {
        this.baseShowProgressDialog();
        WebServices.mInstance.addEdeliveryVisitor("", "add_eDelivery", SharedPref.getInstance().getstring(Constants.SOCIETY_ID), this.detailToServer.getName(), this.detailToServer.getMobile(), this.detailToServer2.getFlatDetail(), this.detailToServer.getVehicle(), this.detailToServer.getPurpose(), this.detailToServer.getImage(), this.detailToServer.getBodyTemperature(), new DeliveryResponsehandler() {
            @Override
            public void onSuccess(DeliveryResponse deliveryResponse) {
                VisitorPhotoCaptureEDelivery.this.baseHideProgressDialog();
                if (deliveryResponse.getStatus().longValue() == 200L) {
                    Intent intent = new Intent(VisitorPhotoCaptureEDelivery.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    VisitorPhotoCaptureEDelivery.this.startActivity(intent);
                }

            }

            @Override
            public void onError(String responseString) {
                VisitorPhotoCaptureEDelivery.this.baseHideProgressDialog();
                VisitorPhotoCaptureEDelivery.this.showToast(VisitorPhotoCaptureEDelivery.this.rootLayout, responseString);
            }

            @Override
            public void onServerError(String error) {
                VisitorPhotoCaptureEDelivery.this.baseHideProgressDialog();
                VisitorPhotoCaptureEDelivery.this.showToast(VisitorPhotoCaptureEDelivery.this.rootLayout, error);
            }
        });
    }

    /**
     * Requests an OTP for the mobile stored in detailToServer and passes the society id in two
     * parameters. On status 200 the returned OTP is sent as a string extra to OtpVerifyActivity;
     * any other status only hides the progress dialog.
     */
    public void otpSendApi() {
        this.baseShowProgressDialog();
        WebServices.mInstance.SendOtp("request_regular_visitor_otp", this.detailToServer.getMobile(), SharedPref.getInstance().getstring(Constants.SOCIETY_ID), SharedPref.getInstance().getstring(Constants.SOCIETY_ID), new OtpSendHandler() {
            @Override
            public void onSuccess(OtpResponse otpResponse) {
                VisitorPhotoCaptureEDelivery.this.baseHideProgressDialog();
                if (otpResponse.getStatus().intValue() == 200) {
                    String otpString = String.valueOf(otpResponse.getOTP());
                    Intent intent = new Intent(VisitorPhotoCaptureEDelivery.this, OtpVerifyActivity.class);
                    intent.putExtra("otp", otpString);
                    VisitorPhotoCaptureEDelivery.this.startActivity(intent);
                }

            }

            @Override
            public void onError(String responseString) {
                VisitorPhotoCaptureEDelivery.this.baseHideProgressDialog();
                VisitorPhotoCaptureEDelivery.this.showToast(VisitorPhotoCaptureEDelivery.this.rootLayout, responseString);
            }

            @Override
            public void onServerError(String error) {
                VisitorPhotoCaptureEDelivery.this.baseHideProgressDialog();
                VisitorPhotoCaptureEDelivery.this.showToast(VisitorPhotoCaptureEDelivery.this.rootLayout, error);
            }
        });
    }

}
