/*
 * Screen that reads a guest's QR code, has it verified by VisitorQRActivityPresenter and, on
 * success, opens the guest detail screen. The scanned text comes either from the intent that
 * started this screen or from QrCodeActivity, which is launched with startActivityForResult. Both
 * routes end in onActivityResult, which hands the text to the presenter. The screen also serves as
 * the presenter's view: progress maps to the base class's dialog, and messages map to a toast on
 * the root layout.
 */
package com.zalvetix.townlaboursecurity.view.activity.scannerGuest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.model.DefaultResponse;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.guestDetail.GuestDetailActivity;
import com.zalvetix.townlaboursecurity.view.activity.scanner.presenter.VisitorQRActivityPresenter;
import com.zalvetix.townlaboursecurity.view.activity.scanner.view.VisitorQRActivityView;

public class GuestQRActivity extends BaseActivity implements VisitorQRActivityView {

    /**
     * Request code that ties the scanner's result to this screen; onCreate reuses it when it
     * replays an intent that already carries a scan.
     */
    private int REQUEST_CODE_QR_SCAN = 123;
    VisitorQRActivityPresenter mPresenter;
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_qr);
        // Binding has to come before the toolbar setup, because it is what fills toolBar and
        // rootLayout.
        ButterKnife.bind(this);
        customToolBarWithBackIcon(toolBar, "Scanner");
        // The activity is passed as both the context and the view, so presenter callbacks arrive
        // in the methods below.
        mPresenter = new VisitorQRActivityPresenter(this, this);
        // A QR already read by the scanner that opened this screen is verified at once; otherwise
        // the scanner opens and its result arrives in onActivityResult.
        if (getIntent().hasExtra("com.blikoon.qrcodescanner.got_qr_scan_relult")) onActivityResult(REQUEST_CODE_QR_SCAN, RESULT_OK, getIntent());
        else startScanner();
    }

    /**
     * The scan-again button relaunches the scanner and keeps the same presenter.
     */
    @OnClick(R.id.scanAgainBTN)
    public void scanAgain() {
        startScanner();
    }

    void startScanner() {
        Intent i = new Intent(GuestQRActivity.this, QrCodeActivity.class);
        startActivityForResult(i, REQUEST_CODE_QR_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cases: with OK and this request code, the scanned text goes to verifyGuestQR; with OK
        // and any other code, "Invalid QR Code" is shown; with any other result code, the
        // scanner's decoding-error text is shown. A null intent returns early in both branches.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_QR_SCAN) {
                if (data == null) return;
                //Getting the passed result
                String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                Log.e("requestCode", result);
                mPresenter.verifyGuestQR(result);
            } else {
                Toast.makeText(this, "Invalid QR Code", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (data == null) return;
            //Getting the decoding error
            String result = data.getStringExtra("com.blikoon.qrcodescanner.error_decoding_image");
            // Concatenating with "" turns a missing error extra into the text "null" instead of
            // passing null to the toast.
            Toast.makeText(this, "" + result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFeedBackMessage(String error) {
        // Messages go through the base class's showToast anchored on rootLayout, unlike the plain
        // Toasts used elsewhere in this class.
        showToast(rootLayout, error);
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
    public void onSuccessfullyVerify(DefaultResponse verifyQRHandler) {
        // This needs getResult() to be non-null. Once the guest is verified, the guest detail takes
        // the photo and checks the guest in at the host's flat; this screen closes.
        Toast.makeText(GuestQRActivity.this, "Verified " + verifyQRHandler.getResult().getF_name(), Toast.LENGTH_SHORT).show();
        // The address extra is the block and the flat joined with a comma, so block "B" and flat
        // "12" give "B,12"; isguest is set to "1".
        DefaultResponse.Result guest = verifyQRHandler.getResult();
        startActivity(new Intent(this, GuestDetailActivity.class).putExtra("isguest", "1").putExtra("name", guest.getName()).putExtra("phoneNumber", guest.getPhone())
                .putExtra("flat", guest.getFlat()).putExtra("tower", guest.getBlock()).putExtra("address", guest.getBlock() + "," + guest.getFlat()));
        finish();
    }
}
