/*
 * Collects a four-digit code for a visitor's mobile number, verifies it with the server, and on
 * success moves on to parking assignment carrying the same bundle. Each of the four boxes moves
 * focus to the next as soon as it holds text, and submit joins them in order. The bundle supplies
 * the mobile number for verification, and the mobile number and visitor name for resending the
 * code. Every network call shows the base progress dialog first and hides it in each callback,
 * reporting outcomes through toasts anchored on rootLayout.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GetVisitorByMobileHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VerifyOtpHandler;
import com.zalvetix.townlaboursecurity.model.getvisitorbymobile.GetVisitorByMobileResponse;
import com.zalvetix.townlaboursecurity.model.verifyOtp.VerifyOtpResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.fragment.BaseFragment;
import com.zalvetix.townlaboursecurity.view.fragment.assignParking.AssigneParkingFragment;

public class VisitorOtpVerifyFragment extends BaseFragment {

  @BindView(R.id.rootLayout)
  CoordinatorLayout rootLayout;
  @BindView(R.id.otp1EDT)
  EditText otp1EDT;
  @BindView(R.id.otp2EDT)
  EditText otp2EDT;
  @BindView(R.id.otp3EDT)
  EditText otp3EDT;
  @BindView(R.id.otp4EDT)
  EditText otp4EDT;
  @BindView(R.id.resendOTP)
  TextView resendOTP;
  @BindView(R.id.buttonSubmit)
  Button buttonSubmit;
    /**
     * Carries Constants.mobile and Constants.visiterName; submit forwards the whole bundle as the
     * next fragment's arguments.
     */
    Bundle bundle;
    private Context mContext;

    /**
     * The bundle arrives through the constructor and is also kept as the arguments. After the
     * no-arg constructor it is read back from the arguments in onAttach, and submit and resend
     * both read from it.
     */
    public VisitorOtpVerifyFragment(Bundle bundle) {
        this.bundle=bundle;
        setArguments(bundle);
    }

    public VisitorOtpVerifyFragment() {
     }

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_submit_detail_verify_otp, container, false);

        ButterKnife.bind(this, view);

        // The watchers form a chain: filling box 1 focuses box 2, box 2 focuses box 3, and box 3
        // focuses box 4.
        otp1EDT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // afterTextChanged also fires when a digit is deleted, and the emptiness check
                // keeps a backspace from jumping focus forward.
                if(!editable.toString().equals("")){

                    otp2EDT.requestFocus();
                }
            }
        });

        otp2EDT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if(!editable.toString().equals("")){

                    otp3EDT.requestFocus();
                }
            }
        });

        otp3EDT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if(!editable.toString().equals("")){

                    otp4EDT.requestFocus();
                }
            }
        });


        otp4EDT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The last box has nothing to advance to, so its watcher does nothing and submitting
            // stays a separate button tap.
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    return view;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.mContext = context;
    if (bundle == null) {
        bundle = getArguments();
    }
  }

  @OnClick({R.id.buttonSubmit, R.id.resendOTP})
  public void onViewClicked(View view) {
      // Both ids are bound to this one method, so the clicked view's id picks the action.
      switch (view.getId()) {
          case R.id.buttonSubmit:
              submit();
              break;
          case R.id.resendOTP:
              // Both values are read at tap time, from whichever bundle onAttach left in place.
              resendOtp(bundle.getString(Constants.mobile),bundle.getString(Constants.visiterName));
              break;
      }
  }


    public void submit(){

        // Example: boxes "1", "2", "", "4" join to "124", which has length 3, so the invalid-OTP
        // toast shows and nothing is sent.
        String otp =otp1EDT.getText().toString()+otp2EDT.getText().toString()+otp3EDT.getText().toString()+otp4EDT.getText().toString();
        // Only the joined length is checked; the characters themselves go to the server as typed.
        if (otp.length() < 4) {
            showToast(rootLayout, getString(R.string.invalid_otp), mContext);
        }
        else {
            baseShowProgressDialog(mContext);
            // The mobile number comes from the bundle, and the server decides whether the code
            // matches it.
            WebServices.mInstance.verifyVisitorMobile(bundle.getString(Constants.mobile),otp, new VerifyOtpHandler() {
                @Override
                public void onError(String message) {
                    baseHideProgressDialog();
                    showToast(rootLayout,message,mContext);

                }

                @Override
                public void onServerError(String message) {
                    baseHideProgressDialog();
                    showToast(rootLayout,message,mContext);
                }

                @Override
                public void onSuccess(VerifyOtpResponse response) {
                            baseHideProgressDialog();

                            showToast(rootLayout, response.getMessage(), mContext);
                            // Navigation depends on the message text alone: " Verified " trims and
                            // lowercases to "verified" and moves on, while any other message only
                            // shows its toast.
                            if (response.getMessage().trim().toLowerCase().equals("verified")) {
                                AssigneParkingFragment assigneParkingFragment = new AssigneParkingFragment();
                                assigneParkingFragment.setArguments(bundle);
                                // Replaces the current fragment through HomeActivity under the tag
                                // "SubmitDetail"; mContext must be the hosting AppCompatActivity
                                // for the cast to hold.
                                HomeActivity.replaceFragment(((AppCompatActivity) mContext), assigneParkingFragment, "SubmitDetail");
                            }

                        }

            });
        }

    }

    /**
     * Resends through the visitor-by-mobile handler type, so the reply is a
     * GetVisitorByMobileResponse, judged by its status rather than its message.
     */
    public void resendOtp(String mobile, String visiterName){

        baseShowProgressDialog(mContext);
        WebServices.mInstance.resendOtpToVisitor(mobile,visiterName, new GetVisitorByMobileHandler() {
            @Override
            public void onError(String message) {
                showToast(rootLayout,message,mContext);
                baseHideProgressDialog();
            }

            @Override
            public void onServerError(String message) {
                showToast(rootLayout,message,mContext);
                baseHideProgressDialog();
            }

            @Override
            public void onSuccess(GetVisitorByMobileResponse response) {
                baseHideProgressDialog();
                // A 200 status shows the local otp-sent string; any other status shows the
                // server's own message.
                if(response.getStatus()==200){
                    showToast(rootLayout,mContext.getString(R.string.otp_sent),mContext);
                }
                else {
                    showToast(rootLayout,response.getMessage(),mContext);
                }

            }
        });

    }

}
