/*
 * Runs a code check by showing the progress indicator, calling WebServices.mInstance.verifyOtp
 * with the type, party id and code, and turning its three callbacks into view calls. Each outcome
 * first hides the progress indicator; success hands the response to onSuccessfullyVerifyCode,
 * while both error kinds show their message as feedback.
 */
package com.zalvetix.townlaboursecurity.view.activity.codeVerification.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.VerifyOtpHandler;
import com.zalvetix.townlaboursecurity.model.verifyOtp.VerifyOtpResponse;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.view.CodeVerificationActivityView;

public class CodeVerificationActivityPresenter implements CodeVerificationActivityHandler{
    Activity activity;
    CodeVerificationActivityView view;

    public CodeVerificationActivityPresenter(Activity activity, CodeVerificationActivityView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void verifyCode(String type, String partyId, String Otp) {
        view.showProgressBar();
        WebServices.mInstance.verifyOtp(type, partyId, Otp, new VerifyOtpHandler() {
            @Override
            public void onSuccess(VerifyOtpResponse verifyOtpResponse) {
                // The qualified this reaches the presenter's view field from inside the anonymous
                // handler.
                CodeVerificationActivityPresenter.this.view.hideProgressBar();
                CodeVerificationActivityPresenter.this.view.onSuccessfullyVerifyCode(verifyOtpResponse);
            }

            @Override
            public void onError(String message) {
                // onError and onServerError are handled identically: hide progress, then show the
                // message.
                CodeVerificationActivityPresenter.this.view.hideProgressBar();
                CodeVerificationActivityPresenter.this.view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                CodeVerificationActivityPresenter.this.view.hideProgressBar();
                CodeVerificationActivityPresenter.this.view.showFeedBackMessage(message);
            }
        });
    }
}
