/*
 * Sends a QR verification request through the shared WebServices instance and passes each outcome
 * to the QRVerifyView. The progress bar is shown before the call and hidden in every callback. A
 * success hands the response to the view, while OTP expiry, errors and server errors show their
 * message. A scan with no result only hides the progress bar.
 */
package com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.presenter;

import android.content.Context;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.VerifyQRHandler;
import com.zalvetix.townlaboursecurity.model.DefaultResponse;
import com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.view.QRVerifyView;

public class QRVerifyActivityPresenter implements QRVerifyActivityHandler {
  private   Context context;
  private   QRVerifyView view;

    public QRVerifyActivityPresenter(final Context context, final QRVerifyView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void verifyQRCode(String societyId,String buildingNo, String flatNo, String token, final String name, String mobile) {
        view.showProgressBar();
        // The first argument is always an empty string, and mobile is passed before name, the
        // reverse of this method's own parameter order.
        WebServices.mInstance.verifyQR("",societyId,buildingNo,flatNo,token,mobile,name,new VerifyQRHandler(){

            @Override
            public void onSucessfullyGetQRResponse(DefaultResponse result) {
                // The view gets the result before the progress bar is hidden.
                view.onSuccessfullyVerify(result);
                view.hideProgressBar();
            }

            @Override
            public void onSucessfullyScannedNoResultFound() {
                // No message is shown for this outcome.
                view.hideProgressBar();
            }

            @Override
            public void onOtpExpired(final String message) {
                view.showFeedBackMessage(message);
                view.hideProgressBar();
            }

            @Override
            public void onError(final String msg) {
                view.showFeedBackMessage(msg);
                view.hideProgressBar();
            }

            @Override
            public void onServerError(final String msg) {
                view.showFeedBackMessage(msg);
                view.hideProgressBar();
            }
        });
    }
}
