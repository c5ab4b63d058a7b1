/*
 * The guard's home screen: a set of tiles, each opening another activity, with some tiles hidden
 * or shown according to values in SharedPref. onAttach stores the context that the click handlers
 * use. onCreateView inflates the layout, binds the views with ButterKnife, applies the visibility
 * rules, and finally runs the scan-only check, which may open the check-in/check-out selection
 * straight away. Check-in and check-out open the same QR scanner and differ only in the QRTYPE
 * value stored just before it starts.
 */
package com.zalvetix.townlaboursecurity.view.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.qrcodescanner.QrCommercialActivity;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.BaseActivity;
import com.zalvetix.townlaboursecurity.view.activity.checkinOutSelection.CheckInOutSelectionActivity;
import com.zalvetix.townlaboursecurity.view.activity.eDelivery.EDeliveryActivity;
import com.zalvetix.townlaboursecurity.view.activity.regularVisitor.RegularVisitorAddActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitDetail.SubmitVisitorDetailCommercialEventActivity;
import com.zalvetix.townlaboursecurity.view.activity.submitreport.SubmitReportActivity;
import com.zalvetix.townlaboursecurity.view.activity.usersList.UsersListActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture.VisitorPhotoCaptureActivity;
import com.zalvetix.townlaboursecurity.view.activity.visitors.VisitorsCommercialActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.otpMain.OtpMainFragment;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.backgroundIMV)
    ImageView backgroundIMV;

    @BindView(R.id.buttonVisitor)
    RelativeLayout buttonVisitor;
    @BindView(R.id.checkinOtp)RelativeLayout checkinOtp;
    @BindView(R.id.userslist)
    RelativeLayout userslist;
    /**
     * This field is named scanner but is bound to the buttonSociety id, and tapping it runs
     * openScanner.
     */
    @BindView(R.id.buttonSociety)
    RelativeLayout scanner;
    @BindView(R.id.scangovtid)
    RelativeLayout scangovtid;
    @BindView(R.id.buttonEdelivery)
    RelativeLayout buttonEdelivery;
    @BindView(R.id.report)
    RelativeLayout buttonReport;
    @BindView(R.id.btnCheckOut) RelativeLayout btnCheckOut;
    @BindView(R.id.buttonScanner) RelativeLayout buttonScanner;
    private Context mContext;
    private Unbinder unbinder;
    /**
     * Read once in onCreateView and reused by buttonSocietyClick, so a change to the stored value
     * takes effect only when the view is created again.
     */
    String registration_base="";
    /**
     * Adds the extra "govt" = "1" to the Intent. QRTYPE is not written here, so it keeps whatever
     * value the last scanner launch stored.
     */
    @OnClick(R.id.scangovtid)
    public void scangovtid(){
        Intent i = new Intent(mContext,QrCommercialActivity.class);
        i.putExtra("govt","1");
        startActivity(i);
    }
    /**
     * Stores QRTYPEIN in SharedPref before starting the scanner. The Intent carries no extra, so
     * the type travels only through that stored value.
     */
    @OnClick(R.id.btnCheckIn)
    public void checkIn(){
        SharedPref.getInstance().setString(Constants.QRTYPE,Constants.QRTYPEIN);
        Intent i = new Intent(getContext(),QrCommercialActivity.class);
        startActivity(i);
    }
    /**
     * Works like checkIn but stores QRTYPEOUT. This tile can be hidden by the country rule and by
     * scan-only mode, while btnCheckIn never is.
     */
    @OnClick(R.id.btnCheckOut)
    public void checkOut(){
        SharedPref.getInstance().setString(Constants.QRTYPE,Constants.QRTYPEOUT);
        Intent i = new Intent(getContext(),QrCommercialActivity.class);
        startActivity(i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        registration_base = SharedPref.getInstance().getstring("REGISTRATION_BASE");
        // Sets the title on a static TextView of BaseActivity, so that TextView must already exist
        // when this view is created.
        BaseActivity.texViewTitle.setText(getString(R.string.home));
        // Binding must happen before any setVisibility call below, because the bound fields stay
        // null until ButterKnife.bind returns.
        unbinder = ButterKnife.bind(this,view);
        // The rules run in order and only hide tiles, except the scangovtid rule, which can also
        // show one. Example: registration_base "3" with COUNTRY 14 hides the visitor, e-delivery,
        // society, report, check-out and buttonScanner tiles. scangovtid is also hidden because 14
        // is neither 15 nor 9. That leaves the OTP, users list and check-in tiles.
        if(registration_base.equals("3")) {
            buttonVisitor.setVisibility(View.GONE);
            buttonEdelivery.setVisibility(View.GONE);
            scanner.setVisibility(View.GONE);
        }
        if(SharedPref.getInstance().getInt(Constants.COUNTRY) == 14) {
            buttonReport.setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.GONE);
            buttonScanner.setVisibility(View.GONE);
            buttonEdelivery.setVisibility(View.GONE);
            buttonVisitor.setVisibility(View.GONE);
        }
        if(SharedPref.getInstance().getInt(Constants.COUNTRY) == 15 || SharedPref.getInstance().getInt(Constants.COUNTRY) == 9 ) {
            scangovtid.setVisibility(View.VISIBLE);
        } else {
            scangovtid.setVisibility(View.GONE);
        }
        // Runs last so that scan-only mode overrides the rules above, for example hiding
        // scangovtid even when COUNTRY is 15 or 9.
        checkOnlyScanner();
        return view;
    }

    @OnClick(R.id.report)
    public void openReportActivity(){
        Intent intent = new Intent(mContext, SubmitReportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.userslist)
    public void gotoUserssScreen(){
        Intent intent = new Intent(mContext, UsersListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.buttonScanner)
    public void buttonSocietyClick(){
        // The target depends on registration_base: "3" opens the commercial-event visitor form,
        // "2" opens the commercial visitors list, and any other value opens visitor photo capture.
        if(registration_base.equals("3")){
            Intent intent = new Intent(mContext, SubmitVisitorDetailCommercialEventActivity.class);
            startActivity(intent);
        } else if (registration_base.equals("2")) {
            Intent intent = new Intent(mContext, VisitorsCommercialActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, VisitorPhotoCaptureActivity.class);
            startActivity(intent);
        }


    }

    @OnClick(R.id.buttonVisitor)
    public void buttonVisitorClick(View view){
        Intent intent = new Intent(mContext, RegularVisitorAddActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.buttonEdelivery)
    public void eDeliverySection(){
        Intent i=new Intent(mContext, EDeliveryActivity.class);
        startActivity(i);

    }


    @OnClick(R.id.buttonSociety)
    public void openScanner(){
        // No QRTYPE: the scanner hands a resident's or a guest's QR on to its verification.
        SharedPref.getInstance().setString(Constants.QRTYPE,"");
        Intent i=new Intent(mContext, QrCommercialActivity.class);
        startActivity(i);

    }
    @OnClick(R.id.checkinOtp)
    public void checkinOtp(){
        Intent i=new Intent(mContext, OtpMainFragment.class);
        startActivity(i);

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Intents built in the click handlers. Taps can only arrive once the view
        // exists, which is after attach.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset stop a later onDestroyView from calling unbind a second
        // time, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    void checkOnlyScanner(){
        // Only the exact value "1" enables scan-only mode. btnCheckIn is never hidden, so check-in
        // stays available. The check-in/check-out selection opens over this Home.
        if(SharedPref.getInstance().getstring("onlyforscan").equals("1")){
            startActivity(new Intent(mContext, CheckInOutSelectionActivity.class));
            buttonVisitor.setVisibility(View.GONE);
            scanner.setVisibility(View.GONE);
            scangovtid.setVisibility(View.GONE);
            buttonVisitor.setVisibility(View.GONE);
            buttonEdelivery.setVisibility(View.GONE);
            buttonReport.setVisibility(View.GONE);
            checkinOtp.setVisibility(View.GONE);
            buttonScanner.setVisibility(View.GONE);
            userslist.setVisibility(View.GONE);
            btnCheckOut.setVisibility(View.GONE);
        }

    }
}
