/*
 * Shows a visitor whose details arrive as JSON text from a scanned QR code, and checks that
 * visitor in with the server. onCreate restores any pending photo path, then init parses the
 * intent extra into a DefaultResponse, which onSuccessfullyVerify keeps in res and shows on
 * screen. Tapping ivIcon takes an optional camera photo, which onActivityResult reorients, shrinks
 * and saves as mfile. The done button calls verifyEmpoyer, which reads res, the temperature
 * fields, mfile and any host passed in the intent, posts the visit, and on success goes back to
 * the scanner.
 */
package com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.model.DefaultResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.qrcodescanner.QrCommercialActivity;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.FileFunctions;
import com.zalvetix.townlaboursecurity.utils.FrequentFunctions;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.presenter.QRVerifyActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.view.QRVerifyView;
import com.sinch.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class QRVerifyActivity extends BaseActivity implements QRVerifyView {

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    @BindView(R.id.image)
    CircleImageView image;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.flattv)
    TextView flattv;

    @BindView(R.id.towerTV)
    TextView towerTV;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    QRVerifyActivityPresenter mPresenter;
    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.flat)
    TextView flat;

    @BindView(R.id.tower)
    TextView tower;
    @BindView(R.id.celsiuisCB)
    CheckBox celsiuisCB;

    @BindView(R.id.fahrCB)
    CheckBox fahrCB;

    @BindView(R.id.tempED)
    EditText tempED;



    @BindView(R.id.towerLL)
    LinearLayout towerLL;

    /**
     * Request code for the scanner launch in startScanner; the camera uses the literal 2, and
     * onActivityResult handles only 2.
     */
    private int REQUEST_CODE_QR_SCAN=123;

    String towerData="";
    String flatData="";

    /**
     * Where the camera app writes the full-size photo; its path is saved in onSaveInstanceState so
     * onActivityResult can still read it if the activity is recreated while the camera is open.
     */
    File tempImageFile;
    /**
     * Resized photo from onActivityResult; when set it is uploaded as a file and imgMask is left
     * empty.
     */
    private File mfile;
    String selecteduserid="";


    /**
     * Parsed QR payload, or null when the text was not valid JSON; verifyEmpoyer refuses to submit
     * while this or its result is null.
     */
    DefaultResponse res;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_verify);
        ButterKnife.bind(this);
        if (savedInstanceState != null && savedInstanceState.getString("tempImageFile") != null) {
            tempImageFile = new File(savedInstanceState.getString("tempImageFile"));
        }
        mPresenter = new QRVerifyActivityPresenter(this ,this);
        init();
        ivIcon=findViewById(R.id.ivIcon);
        // Makes the two checkboxes exclusive: checking one clears the other, but clearing one
        // checks nothing, so both can end up unchecked.
        fahrCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    celsiuisCB.setChecked(false);
                }
            }
        });
        celsiuisCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    fahrCB.setChecked(false);
                }
            }
        });

        // A new file is made on each tap and passed as a FileProvider content URI whose authority
        // is the package name plus ".provider".
        ivIcon.setOnClickListener(view -> {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            tempImageFile = FileFunctions.mInstance.createImageFile();
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", tempImageFile));
            startActivityForResult(cameraIntent, 2);
        });

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempImageFile != null) {
            outState.putString("tempImageFile", tempImageFile.getPath());
        }
    }

    void init()
    {
        String qrdata=getIntent().getStringExtra("com.zalvetix.townlaboursecurity.qrcodescanner.got_qr_scan_relult");
        // Malformed JSON throws and is turned into null; Gson also returns null for a null extra.
        try {
            res = new Gson().fromJson(qrdata, DefaultResponse.class);
        } catch (Exception e) {
            res = null;
        }
        Log.e("dmn",qrdata+"edtf");
        // Called even when res is null; the null dereference inside is caught, so the screen stays
        // blank.
        onSuccessfullyVerify(res);

        if(qrdata!=null && qrdata.contains("-")){

        }else{

        }
    }

    @OnClick(R.id.back)
    void back()
    {
        // When the stored COUNTRY value is 8, back reopens the scanner; otherwise it only closes
        // this screen.
        if(SharedPref.getInstance().getInt(Constants.COUNTRY)==8)
        {
            startScanner();
        }
        else {
            finish();
        }
    }

   void startScanner()
   {
       Intent intent=new Intent(this, QrCommercialActivity.class);
       startActivityForResult(intent,REQUEST_CODE_QR_SCAN);
       // Finishing right after the launch takes this screen off the back stack, so back from the
       // scanner does not return here.
       finish();
    }

    @Override
    public void showFeedBackMessage(String msg) {
        showToast(rootLayout, msg);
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
    public void onSuccessfullyVerify(DefaultResponse defaultResponse) {
        // Stored before rendering so that a later submit uses this response even if rendering
        // throws partway.
        this.res=defaultResponse;
        // Any null along the way, such as a missing result, flat or phone, throws and is
        // swallowed, leaving the fields after that point unfilled.
        try {
            // The address row appears only for a non-empty flat and reads block, comma, flat:
            // block "A" and flat "101" give "A,101".
            if (!defaultResponse.getResult().getFlat().equals("")) {
                towerTV.setText("Address");
                tower.setText(defaultResponse.getResult().getBlock() + "," + defaultResponse.getResult().getFlat());
                towerLL.setVisibility(View.VISIBLE);
            }
            name.setText(defaultResponse.getResult().getName());

            // Show only the last four digits of numbers with six or more digits
            String phoneMasked = defaultResponse.getResult().getPhone();
            // The mask is always six asterisks plus the last four digits: "9876543210" becomes
            // "******3210"; "12345" is shown unchanged.
            if (defaultResponse.getResult().getPhone().length() >= 6)
                phoneMasked = "******" + defaultResponse.getResult().getPhone().
                        substring(defaultResponse.getResult().getPhone().length() - 4);

            phone.setText(phoneMasked);


            // With no image URL the image view keeps its layout visibility and nothing is loaded.
            if (null != defaultResponse.getResult().getImage() && !defaultResponse.getResult().getImage().equals("") ) {
                setImage(defaultResponse.getResult().getImage());
            }
        }catch (Exception e){}
    }

    @OnClick(R.id.donebtn)
    void openScanner()
    {
        // Submits the check-in rather than opening anything.
        verifyEmpoyer();
    }

    void setImage(String image1)
    {
        Log.e("qrvaweras"," imagesette= ");
        image.setVisibility(View.VISIBLE);
        // Loads the URL cropped to a circle, showing the placeholder while loading and again if
        // the load fails.
        Glide.with(this)
                .load(image1)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder))
                .into(image);
    }

    void verifyEmpoyer()
    {
        if (res == null || res.getResult() == null) {
            showToast(rootLayout, getString(R.string.not_a_visitor_qr));
            return;
        }
        String temp="";
        // An empty field sends an empty string; otherwise the unit follows the Celsius box, so
        // "98.6" with it unchecked, or both unchecked, sends "98.6 °F".
        if(!tempED.getText().toString().equals(""))
        {
            if(celsiuisCB.isChecked())
            {
                temp=tempED.getText().toString()+" °C";
            }
            else
            {
                temp=tempED.getText().toString()+" °F";
            }
        }
        String imgMask="";
        // Exactly one image source is sent: a new photo goes as mfile with imgMask empty,
        // otherwise the QR's image URL goes as imgMask with mfile null.
        if(mfile!=null)
        {
            Log.e("qrvaweras"," imagesette= not null ");
        }
        else
        {
            Log.e("qrvaweras"," imagesette=  null ");
            imgMask=res.getResult().getImage();
        }
        // The host, flat and tower chosen on the whom-to-meet screen, when it handed them on; else the QR's own.
        boolean chosen = getIntent().hasExtra("selectedSocietyUserId");
        // Each of the three callbacks hides this dialog again.
        baseShowProgressDialog();
        // AllLocalHandler.detailToServer and detailToServer2 are dereferenced here, so both must
        // already be set; name and phone always come from the QR.
        WebServices.mInstance.addVisitorById(AllLocalHandler.detailToServer.getNote(), "", "", "1", "", null, temp, imgMask,
                AllLocalHandler.detailToServer2.getFlatDetail(), chosen ? getIntent().getStringExtra("flat") : res.getResult().getFlat(),
                chosen ? getIntent().getStringExtra("tower") : res.getResult().getBlock(), Constants.ADD_VISITOR_NEW
                , SharedPref.getInstance().getstring(Constants.SOCIETY_ID), SharedPref.getInstance().getstring(Constants.USER_ID),
                chosen ? getIntent().getStringExtra("selectedSocietyUserId") : "", res.getResult().getName(), res.getResult().getPhone(), "", "", mfile, null, null, new AddVisitorHandler() {
                    @Override
                    public void onSuccess(AddVisitorResponse1 response) {
                        baseHideProgressDialog();
                        // Any status other than 200 only hides the progress dialog, with no
                        // message.
                        if (response.getStatus() == 200) {

                            FrequentFunctions.getInstance().successDialog(QRVerifyActivity.this, "CheckIn successfully", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming the dialog opens a fresh scanner and closes this
                                    // screen.
                                    Intent intent=new Intent(QRVerifyActivity.this, QrCommercialActivity.class);
                                    startActivity(intent);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is handled; the scanner's request code is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Relies on tempImageFile being set by the tap or restored from saved state.
            Bitmap mBitmap = BitmapFactory.decodeFile(tempImageFile.getPath());
            Bitmap newbitmap = FileFunctions.mInstance.changeImageOrientation(tempImageFile.getPath(), mBitmap);
            // The photo is scaled to 700 by 700; if that yields null, mfile and the shown image
            // keep their previous values.
            Bitmap   bitmap1 = FileFunctions.mInstance.getResizedBitmap(newbitmap, 700, 700);
            if (bitmap1 != null) {
                mfile = FileFunctions.mInstance.createFileFromBitMap(bitmap1);
                image.setImageBitmap(bitmap1);
            }
        }
    }

}
