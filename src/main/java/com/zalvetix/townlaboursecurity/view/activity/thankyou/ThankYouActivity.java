/*
 * Lets the user pick or capture a photo for the guest whose id arrives in the "guestId" extra,
 * upload it, and then leave for HomeActivity. Tapping the image checks storage permissions and
 * either requests them under code 111 or calls dialogForCameraGallery. Picked images come back
 * through onActivityResult with request code 1 or 2. Each returned bitmap is reoriented, resized,
 * shown and written to userImageFile, which the upload button sends through the presenter. The
 * presenter reports back through the ThankYouActivityView methods, and a successful upload or the
 * OK button replaces the whole task with HomeActivity.
 */
package com.zalvetix.townlaboursecurity.view.activity.thankyou;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.commonSuccess.CommonSuccessResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.thankyou.presenter.ThankYouActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.thankyou.presenter.ThankYouActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.thankyou.view.ThankYouActivityView;

import java.io.File;
import java.io.IOException;

public class ThankYouActivity extends BaseActivity implements ThankYouActivityView {

    @BindView(R.id.userImageIV)
    ImageView userImageIV;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * Built in onCreate with this activity as both context and view, so upload callbacks land in
     * the overrides below.
     */
    private ThankYouActivityHandler mPresenter;
    /**
     * Read once in onCreate and passed unchanged as the guest id for the upload; it is null if the
     * starting intent had no "guestId" extra.
     */
    private String guestId;
    /**
     * Null until onActivityResult stores a processed image; buttonUploadClick relies on that null
     * to refuse an upload.
     */
    private File userImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        ButterKnife.bind(this);

        mPresenter = new ThankYouActivityPresenter(this, this);

        guestId = getIntent().getStringExtra("guestId");

    }

    @OnClick(R.id.userImageIV)
    public void addImage() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};

        Integer permissionCheck = checkPermission(permissions);
        // Any positive result from checkPermission requests both storage permissions; code 111
        // must match the check in onRequestPermissionsResult, which then resumes the flow.
        if (permissionCheck > 0) {
            ActivityCompat.requestPermissions(this, new String[]{permissions[0], permissions[1]}, 111);
        } else {
            dialogForCameraGallery(this);
        }
    }

    @OnClick(R.id.buttonUpload)
    public void buttonUploadClick() {

        if (userImageFile == null) {
            showToast(rootLayout, getString(R.string.warning_empty_image));
        } else {
            mPresenter.uploadImage(Constants.UPLOAD_GUEST_IMAGE, guestId, userImageFile);
        }
    }

    @OnClick(R.id.buttonOk)
    public void buttonOkClick() {
        Intent intent = new Intent(ThankYouActivity.this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so going back from
        // HomeActivity cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            // An empty result array means the request was interrupted, so nothing happens and the
            // user can tap the image again.
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    dialogForCameraGallery(this);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //Permission Denied Permanently
                        boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        boolean showRationale1 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);

                        // shouldShowRequestPermissionRationale returns false after a denial with
                        // "don't ask again", so a false result for either permission shows the
                        // same alert; when both are true the denial stays silent and the next tap
                        // asks again.
                        if (!showRationale) {
                            alertDialogWithOKButton(getString(R.string.storagePermission));
                        } else if (!showRationale1) {
                            alertDialogWithOKButton(getString(R.string.storagePermission));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // gallery
                case 1:
                    Bitmap bitmap;
                    // The file path is needed because changeImageOrientation takes a path
                    // alongside the bitmap, while the bitmap itself is loaded from the content
                    // URI.
                    String path = FileFunctions.mInstance.getPathFromData(this, data);
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        bitmap = FileFunctions.mInstance.changeImageOrientation(path, bitmap);
                        // 700 and 700 are passed as the target size before display and before the
                        // bitmap is written out, so the uploaded file is the same reduced image
                        // the user sees.
                        bitmap = FileFunctions.mInstance.getResizedBitmap(bitmap, 700, 700);
                        userImageIV.setImageBitmap(bitmap);
                        userImageIV.setPadding(0, 0, 0, 0);
                        userImageFile = FileFunctions.mInstance.createFileFromBitMap(bitmap);

                    } catch (IOException e) {
                        // On IOException the stack trace is printed and userImageFile keeps its
                        // previous value, so upload still sees null if nothing was picked before.
                        e.printStackTrace();
                    }
                    break;
                // camera
                case 2:
                    // The camera case decodes the captured picture straight from mImageFile's
                    // path, then runs the same orient, resize, show and save steps as the gallery
                    // case.
                    Bitmap capturedBitmap = BitmapFactory.decodeFile(mImageFile.getPath());

                    capturedBitmap = FileFunctions.mInstance.changeImageOrientation(mImageFile.getPath(), capturedBitmap);
                    capturedBitmap = FileFunctions.mInstance.getResizedBitmap(capturedBitmap, 700, 700);
                    userImageIV.setImageBitmap(capturedBitmap);
                    userImageIV.setPadding(0, 0, 0, 0);
                    userImageFile = FileFunctions.mInstance.createFileFromBitMap(capturedBitmap);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public void showFeedBackMessage(String message) {
        showToast(rootLayout, message);
    }

    @Override
    public void showProgressBar() {
        baseShowProgressDialog();
    }

    @Override
    public void hideProgressBar() {
        baseHideProgressDialog();
    }

    @Override
    public void onSuccessfullyUploadImage(CommonSuccessResponse response) {
        Intent intent = new Intent(ThankYouActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
