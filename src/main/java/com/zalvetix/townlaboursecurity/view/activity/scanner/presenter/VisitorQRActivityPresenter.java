/*
 * Runs QR verification requests for a scanner screen and turns each web-service callback into
 * calls on its view. Each public method first shows the progress indicator, then passes a
 * VerifyQRHandler to the shared WebServices.mInstance. The success, no-result, error and
 * server-error callbacks each hide the indicator again once they have passed on the result or
 * message. The resident check and the guest check differ only in which WebServices call they make
 * and what arguments they send.
 */
package com.zalvetix.townlaboursecurity.view.activity.scanner.presenter;

import android.content.Context;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.VerifyQRHandler;
import com.zalvetix.townlaboursecurity.model.DefaultResponse;
import com.zalvetix.townlaboursecurity.view.activity.scanner.view.VisitorQRActivityView;

public class VisitorQRActivityPresenter implements VisitorQRActivityPresenterHandler {

    private Context context;
    /**
     * Target of every progress, message and result callback below; the anonymous handlers call it
     * directly when a response arrives.
     */
    private VisitorQRActivityView view;

    public VisitorQRActivityPresenter(Context context, VisitorQRActivityView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void verifyQRCode(String qrCodeId, String residentId, String societyId, String token) {
        view.showProgressBar();
        WebServices.mInstance.verifyQR("",
                "verify_resident",
                qrCodeId,
                residentId,
                "",
                societyId,
                token,
                new VerifyQRHandler() {
                    @Override
                    public void onSucessfullyGetQRResponse(DefaultResponse verifyQRHandler) {
                        // The result reaches the view before the indicator is hidden, so the view
                        // handles it while the progress dialog is still showing.
                        view.onSuccessfullyVerify(verifyQRHandler);
                        view.hideProgressBar();

                    }

                    @Override
                    public void onSucessfullyScannedNoResultFound() {
                        //Not handling noResultFound Condition
                        view.hideProgressBar();
                    }

                    @Override
                    public void onError(String error) {

                        view.showFeedBackMessage(error);
                        view.hideProgressBar();
                    }

                    @Override
                    public void onServerError(String error) {
                        view.showFeedBackMessage(error);
                        view.hideProgressBar();

                    }

                    @Override
                    public void onOtpExpired(String error) {
                        view.showFeedBackMessage(error);
                        view.hideProgressBar();
                    }
                });
    }

    @Override
    public void verifyGuestQR(String qr_code) {
        view.showProgressBar();
        WebServices.mInstance.verifyGuestQR(qr_code, new VerifyQRHandler() {
            @Override
            public void onSucessfullyGetQRResponse(DefaultResponse verifyQRHandler) {
                view.onSuccessfullyVerify(verifyQRHandler);
                view.hideProgressBar();
            }

            @Override
            public void onSucessfullyScannedNoResultFound() {
                //Not handling noResultFound Condition
                view.hideProgressBar();
            }

            @Override
            public void onError(String error) {

                view.showFeedBackMessage(error);
                view.hideProgressBar();
            }

            @Override
            public void onServerError(String error) {
                view.showFeedBackMessage(error);
                view.hideProgressBar();

            }

            @Override
            public void onOtpExpired(String error) {

            }
        });
    }
}
