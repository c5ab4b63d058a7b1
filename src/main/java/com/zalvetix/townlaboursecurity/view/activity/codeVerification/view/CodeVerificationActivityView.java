/*
 * Callbacks a code-verification screen implements to toggle progress, show a message and receive
 * the response after a code is verified.
 */
package com.zalvetix.townlaboursecurity.view.activity.codeVerification.view;

import com.zalvetix.townlaboursecurity.model.verifyOtp.VerifyOtpResponse;

public interface CodeVerificationActivityView {

    void showProgressBar();

    void hideProgressBar();

    void showFeedBackMessage(String message);

    void onSuccessfullyVerifyCode(VerifyOtpResponse verifyOtpResponse);

}
