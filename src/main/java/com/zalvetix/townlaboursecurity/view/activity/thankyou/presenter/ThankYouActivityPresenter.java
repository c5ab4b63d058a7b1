/*
 * Uploads a guest image through WebServices and turns the outcome into calls on
 * ThankYouActivityView. The progress dialog opens before the request, and each of the three
 * callbacks closes it before reporting either success or an error message.
 */
package com.zalvetix.townlaboursecurity.view.activity.thankyou.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.CommonSuccessHandler;
import com.zalvetix.townlaboursecurity.model.commonSuccess.CommonSuccessResponse;
import com.zalvetix.townlaboursecurity.view.activity.thankyou.view.ThankYouActivityView;

import java.io.File;

public class ThankYouActivityPresenter implements ThankYouActivityHandler {

    private Activity activity;
    private ThankYouActivityView view;

    public ThankYouActivityPresenter(Activity activity, ThankYouActivityView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void uploadImage(String uploadGuestImage, String guestId, File userImageFile) {
        view.showProgressBar();
        // The first argument is the action constant the activity passes
        // (Constants.UPLOAD_GUEST_IMAGE), forwarded untouched with the guest id and file.
        WebServices.mInstance.uploadImageGuest(uploadGuestImage, guestId, userImageFile, new CommonSuccessHandler() {
            @Override
            public void onSuccess(CommonSuccessResponse response) {
                view.hideProgressBar();
                view.onSuccessfullyUploadImage(response);
            }

            @Override
            public void onError(String ErrorMsg) {
                // Client errors and server errors both reach the view as a feedback message; only
                // the text differs.
                view.hideProgressBar();
                view.showFeedBackMessage(ErrorMsg);
            }

            @Override
            public void onServerError(String errorMsg) {
                view.hideProgressBar();
                view.showFeedBackMessage(errorMsg);
            }
        });
    }
}
