/*
 * Shows a guest's name, phone and address passed in by intent, lets the user take a photo with the
 * camera app, and checks the guest in by posting the details and photo to the server. The camera
 * writes to tempImageFile through a FileProvider URI. onActivityResult then decodes, reorients and
 * resizes that image into mfile, and verifyEmpoyer later sends mfile with static data from
 * AllLocalHandler and ids from SharedPref. tempImageFile's path is saved in the instance state, so
 * a recreated activity can still find the captured image.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class GuestDetailActivity extends BaseActivity {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.name)
    TextView nameTV;
    @BindView(R.id.phone)
    TextView phoneTV;
    @BindView(R.id.flattv)
    TextView flattv;
    @BindView(R.id.towerTV)
    TextView towerTV;
    @BindView(R.id.image)
    CircleImageView image;
    @BindView(R.id.flat)
    TextView flat;
    @BindView(R.id.tower)
    TextView tower;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.msgTV)
    TextView msgTV;
    /**
     * Target file for the camera app's full-size photo; it is restored in onCreate so
     * onActivityResult can read it even if the activity was recreated while the camera ran.
     */
    File tempImageFile;
    private String isCommercial = "";
    private String name = "",address="";
   private String govtId = "";
    private String phoneNumber;
    String flattext = "";
    String towertext = "";
    String isguest = "";
    /**
     * Resized copy sent to the server; it stays null until a photo has been taken and resized, in
     * which case null is passed to addVisitorById.
     */
    private File mfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_detail);
        ButterKnife.bind(this);
        // Restores the capture path; without it a recreated activity would have a null
        // tempImageFile when the camera result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("tempImageFile") != null) {
            tempImageFile = new File(savedInstanceState.getString("tempImageFile"));
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempImageFile != null) {
            outState.putString("tempImageFile", tempImageFile.getPath());
        }
    }

    void initView() {
        // All display values come from intent extras; isguest must be present because equals is
        // called on it, and the value "0" switches the title to Detail and hides the message line.
        isguest = getIntent().getStringExtra("isguest");
        isCommercial = getIntent().getStringExtra("isCommercial");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        name = getIntent().getStringExtra("name");
        flattext = getIntent().getStringExtra("flat");
        towertext = getIntent().getStringExtra("tower");
        address = getIntent().getStringExtra("address");
        nameTV.setText(name);
        phoneTV.setText(phoneNumber);
        towerTV.setText(R.string.address_guest);
        tower.setText(address);
        if (isguest.equals("0")) {
            tvTitle.setText("Detail");
            msgTV.setVisibility(View.GONE);
        }
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A new file is created on every tap, replacing any earlier path.
                tempImageFile = FileFunctions.mInstance.createImageFile();
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared for the app; the camera writes the full image to this URI
                // instead of returning it in the result intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(GuestDetailActivity.this ,
                        GuestDetailActivity.this.getApplicationContext().getPackageName() + ".provider", tempImageFile));
                // Request code 2 is the one onActivityResult checks for.
                startActivityForResult(cameraIntent, 2);
            }
        });

    }

    @OnClick(R.id.donebtn)
    void donebtn() {
        verifyEmpoyer();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // Decodes the file the camera wrote, corrects its rotation, then scales it to a
                // 700 by 700 target before saving it as mfile and showing it as the preview.
                Bitmap imageBitmap = BitmapFactory.decodeFile(tempImageFile.getPath());
                imageBitmap = FileFunctions.mInstance.changeImageOrientation(tempImageFile.getPath(), imageBitmap);
                Bitmap resized = FileFunctions.mInstance.getResizedBitmap(imageBitmap, 700, 700);
                // If resizing yields null, mfile and the preview keep their earlier values.
                if (resized != null) {
                    mfile = FileFunctions.mInstance.createFileFromBitMap(resized);
                   image.setImageBitmap(resized);
                }

            }
        }
    }

    void verifyEmpoyer() {
        baseShowProgressDialog();
        // Positional arguments: the note and flat detail come from AllLocalHandler's static
        // objects, which must be non-null here. Flat and tower are the intent values, and the
        // society and user ids come from SharedPref. Then come the guest name, phone and photo
        // file; the other slots are fixed strings or null.
        WebServices.mInstance.addVisitorById(
                AllLocalHandler.detailToServer.getNote(),
                "1", "",
                "0",
                "",
                null,
                "", "",
                AllLocalHandler.detailToServer2.getFlatDetail(),
                flattext,
                towertext,
                Constants.ADD_VISITOR_NEW,
                SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                SharedPref.getInstance().getstring(Constants.USER_ID), "",
                name,
                phoneNumber,
                "", "",mfile,
                null, null, new AddVisitorHandler() {
                    @Override
                    public void onSuccess(AddVisitorResponse1 reportList) {
                        baseHideProgressDialog();
                        // Only status 200 opens the success dialog, whose button closes this
                        // screen; for other statuses the progress dialog is simply dismissed.
                        if (reportList.getStatus() == 200) {
                            FrequentFunctions.getInstance().successDialog(GuestDetailActivity.this, "CheckIn successfully", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        }


                    }

                    @Override
                    public void onError(String message) {
                        baseHideProgressDialog();

                        showToast(rootLayout, message);
                    }

                    @Override
                    public void onServerError(String message) {
                        baseHideProgressDialog();
                        showToast(rootLayout, message);
                    }
                });
    }
}
