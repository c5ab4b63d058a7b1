/*
 * Callbacks a screen implements so the QR presenter can show progress, messages and a verification
 * result.
 */
package com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.view;

import com.zalvetix.townlaboursecurity.model.DefaultResponse;

public interface QRVerifyView {
     void showFeedBackMessage(String msg);

     void showProgressBar();

     void hideProgressBar();

     void onSuccessfullyVerify(DefaultResponse defaultResponse);

}
