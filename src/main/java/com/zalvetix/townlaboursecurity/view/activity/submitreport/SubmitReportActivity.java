/*
 * Lets the user write a description, attach up to two camera photos and submit them as a report
 * through the presenter. Tapping either image records its slot and asks for storage and camera
 * permissions if any is missing. Otherwise it launches the camera, which writes to a temporary
 * file shared through a FileProvider. When the camera returns, the photo is decoded, rotated and
 * resized, saved as a new file in mfile for that slot and shown as a thumbnail. The slot number
 * and temporary path are kept in the saved instance state, so the result can still be handled if
 * the activity is recreated while the camera is open.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitreport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.ReportResponse.ReportResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitreport.presenter.ReportActivityHandler;
import com.zalvetix.townlaboursecurity.view.activity.submitreport.presenter.ReportActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.submitreport.view.ReportActivityView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SubmitReportActivity extends BaseActivity implements ReportActivityView {
    File file;
    /**
     * Slot the next camera result fills: 1 for imageView1, 2 for imageView2, 0 until an image is
     * tapped.
     */
    int imageViewClicked;
    ReportActivityHandler mpresenter;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.descriptionED)
    EditText description;

    @BindView(R.id.rooLayout)
    LinearLayout rootLayout;

    @BindView(R.id.button_Submit_report)
    Button submitButton;

    /**
     * Processed photos, with index 0 for imageView1 and index 1 for imageView2; a null entry means
     * that slot has no photo and is sent as null.
     */
    private File[] mfile;

    /**
     * Count of permissions still not granted, as found by the last checkPermission call.
     */
    private int permissionNeeded;
    /**
     * File the camera app writes the full-size photo into for the capture in progress.
     */
    File tempImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_report);
        mpresenter = new ReportActivityPresenter(this,this);
        ButterKnife.bind(this);

        // Two slots, created fresh on each onCreate; photos already taken are not restored from
        // the saved state.
        mfile = new File[2];

        if (savedInstanceState != null) {
            // Falls back to the field's current value, which is 0 on a new instance, if the key is
            // absent.
            imageViewClicked = savedInstanceState.getInt("imageViewClicked", imageViewClicked);
            String tempPath = savedInstanceState.getString("tempImageFile");
            if (tempPath != null) {
                tempImageFile = new File(tempPath);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onActivityResult still knows the slot and photo path after the activity is
        // recreated.
        outState.putInt("imageViewClicked", imageViewClicked);
        if (tempImageFile != null) {
            outState.putString("tempImageFile", tempImageFile.getPath());
        }
    }

    @OnClick(R.id.imageView1)
    public void imageView1Click(){
        imageViewClicked = 1;
        // Request code 111 is shared with imageView2Click; the camera opens only when all three
        // permissions are already granted at tap time.
        String[]  permissionList={Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        // For example, if only CAMERA is denied, checkPermission returns 1, the request is made
        // and the camera is not opened on this tap.
        if (checkPermission(permissionList)>0){

            ActivityCompat.requestPermissions(this, permissionList, 111);
        } else
        {
            dialogForCameraGallery();
        }
    }
    @OnClick(R.id.imageView2)
    public void imageView2Click(){
        imageViewClicked = 2;
        String[]  permissionList={Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (checkPermission(permissionList)>0){
            ActivityCompat.requestPermissions(this, permissionList, 111);
        } else{
            dialogForCameraGallery();
        }
    }

    @Override
    public Integer checkPermission(String[] list) {
        // Reset first, so counts from earlier calls are not added to this one.
        this.permissionNeeded=0;
        // Below API 23 permissions are granted at install time, so the loop is skipped and 0 is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            for (int Permission = 0; Permission < list.length; Permission++) {

                if (ContextCompat.checkSelfPermission(this, list[Permission]) != PackageManager.PERMISSION_GRANTED) {
                    permissionNeeded++;
                }
            }
        }
        return permissionNeeded;
    }


    public void dialogForCameraGallery(){
        // Goes straight to the camera; no gallery choice is offered.
        captureImage();

    }

    public void captureImage() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The authority built below must match a FileProvider declared for this app, or
        // getUriForFile throws IllegalArgumentException.
        tempImageFile =FileFunctions.getInstance().createImageFile();
        Uri photoURI;

        photoURI = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider",
                tempImageFile);

        // With EXTRA_OUTPUT the camera stores the image in tempImageFile rather than returning it
        // in the result Intent, which is why the data argument is not read.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,  photoURI);

        // Request code 2 is the value onActivityResult checks for.
        startActivityForResult(intent, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture leaves both slots and their thumbnails unchanged.
        if (resultCode == RESULT_OK){
            if (requestCode==2){

                // Fix the camera rotation and shrink the photo before storing it for the clicked slot
                Bitmap bpp2 = BitmapFactory.decodeFile(tempImageFile.getPath());
                // Rotation is read from the saved file's path, then applied to the decoded bitmap.
                bpp2= FileFunctions.getInstance().changeImageOrientation(tempImageFile.getPath(),bpp2);
                bpp2 = FileFunctions.getInstance().getResizedBitmap(bpp2,700,700);
                // Slot 1 is filled only when a bitmap was produced; slot 2 below has no such
                // check.
                if (imageViewClicked==1){
                    if (bpp2 != null){
                        mfile[0] = FileFunctions.getInstance().createFileFromBitMap(bpp2);
                        // The thumbnail is loaded from the new processed file, scaled to 200 by
                        // 200.
                        Picasso.with(getApplicationContext()).load(mfile[0]).resize(200,200).into(imageView1);
                    }

                }else if (imageViewClicked==2){

                    mfile[1] = FileFunctions.getInstance().createFileFromBitMap(bpp2);
                    Picasso.with(getApplicationContext()).load(mfile[1]).resize(200,200).into(imageView2);
                }
            }

        }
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
    public void showFeedBackMessage(String msg) {
        // Failure text from the presenter is shown as a toast anchored to the root layout.
        showToast(rootLayout,msg);

    }

    @Override
    public void onSuccessfullySubmit(ReportResponse response) {

        // The activity closes only when the dialog's button is pressed, returning the user to the
        // previous screen.
        FrequentFunctions.getInstance().successDialog(this, "Report submitted successfully", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }


    @OnClick(R.id.button_Submit_report)
    public void submitBTN(){
        // No trimming is done, so a description of only spaces passes this check.
        if (description.getText().toString().isEmpty()){
            showToast(rootLayout,"Please enter description");
            description.requestFocus();
        }else {

            // Hides the keyboard before the presenter shows its progress dialog.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);

            File imgFile = null;
            File imgFile2 = null;

            if (mfile[0] != null){
                imgFile = mfile[0];
            }
            if (mfile[1] != null){
                imgFile2 = mfile[1];
            }

            // Both images are optional and may be null; the society and user ids are read from
            // shared preferences at submit time.
            mpresenter.submitReport("submit_security_complain",
                    description.getText().toString(),
                    imgFile,
                    imgFile2,
                    SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                    SharedPref.getInstance().getstring(Constants.USER_ID));

        }

    }

    @OnClick(R.id.back)
    void backPress(){
        super.onBackPressed();
    }
}
