/*
 * Scans a flat's QR code and sends its parts to the presenter for verification. On creation it
 * either handles a scan result already in the launching intent or opens the scanner activity.
 * Either way the result reaches onActivityResult, which splits the text on hyphens into society
 * id, building number and flat number and passes them with the stored user id. The presenter
 * reports back through the view methods, which show messages, the progress dialog, or a toast
 * naming the verified person before closing.
 */
package com.zalvetix.townlaboursecurity.view.activity.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.DefaultResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.scanner.presenter.VisitorQRActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.scanner.view.VisitorQRActivityView;

public class VisitorQRActivity extends BaseActivity implements VisitorQRActivityView{
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;

    VisitorQRActivityPresenter mPresenter;

    /**
     * Marks scanner results in onActivityResult, and the same value is used when the launching
     * intent's result is handled directly.
     */
    private int REQUEST_CODE_QR_SCAN = 123;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_qr);
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar,"Scanner");
        mPresenter =new VisitorQRActivityPresenter(this,this);
        // A QR already read by the scanner that opened this screen is verified at once; otherwise
        // the scanner opens and its result arrives in onActivityResult.
        if (getIntent().hasExtra("com.blikoon.qrcodescanner.got_qr_scan_relult")) onActivityResult(REQUEST_CODE_QR_SCAN, RESULT_OK, getIntent());
        else startScanner();

    }

    /**
     * Opens the scanner again after an invalid or failed scan.
     */
    @OnClick(R.id.scanAgainBTN)
    public void scanAgain()
    {
        startScanner();
    }

    void startScanner(){
        Intent i = new Intent(this,QrCodeActivity.class);
        startActivityForResult(i,REQUEST_CODE_QR_SCAN);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            if(requestCode == REQUEST_CODE_QR_SCAN)
            {
                // An OK result without data carries nothing to verify.
                if(data==null)
                    return;
                //Getting the passed result
                String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                Log.e("societyid",result);
                // Expected format: societyId-buildingNo-flatNo
                if(result.contains("-") && result.split("-").length >= 3) {


                // For "12-B-304" the parts are society 12, building B and flat 304; any parts
                // after the third are ignored.
                String[] info = result.split("-");
                String societyId = info[0];
                String buildingNo = info[1];
                String flatNo = info[2];
                Log.e("ggn",info[0]);
                Log.e("ggn",info[1]);
                Log.e("ggn",info[2]);
                // The logged-in user's id from SharedPref goes with the three QR parts.
                mPresenter.verifyQRCode(societyId,buildingNo,flatNo, SharedPref.getInstance().getstring(Constants.USER_ID));
            }
                else
                {
                Toast.makeText(this,"Invalid QR Code",Toast.LENGTH_SHORT).show();
                }
            }
        }
        else
        {

            // Any non-OK result, whatever its request code, comes here; with null data it returns
            // without a message.
            if(data==null) return;
            //Getting the passed result
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            // The empty-string concatenation makes the toast read "null" when the scanner set no
            // error extra.
            Toast.makeText(this,"" + result,Toast.LENGTH_SHORT).show();;


        }
    }

    @Override
    public void showFeedBackMessage(String msg) {
        showToast(rootLayout,msg);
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
        // Shows the name from the response's result object, then closes the screen.
        Toast.makeText(this,"Verified " + defaultResponse.getResult().getName(),Toast.LENGTH_SHORT).show();
        finish();
    }
}
