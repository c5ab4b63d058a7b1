/*
 * Callbacks the presenter makes on the thank-you screen for progress, messages and upload success.
 */
package com.zalvetix.townlaboursecurity.view.activity.thankyou.view;

import com.zalvetix.townlaboursecurity.model.commonSuccess.CommonSuccessResponse;

public interface ThankYouActivityView {
    void showFeedBackMessage(String msg);

    void showProgressBar();

    void hideProgressBar();

    void onSuccessfullyUploadImage(CommonSuccessResponse response);
}
