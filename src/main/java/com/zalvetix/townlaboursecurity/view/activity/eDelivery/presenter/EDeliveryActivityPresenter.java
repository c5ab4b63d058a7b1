/*
 * Connects an e-delivery screen to the web layer: each request is sent through the shared
 * WebServices.mInstance, and each callback result goes back to the EDeliveryActivityView given to
 * the constructor. The visitor lookup brackets its call with the view's progress bar. The category
 * fetch shows no progress. In both, error and server-error callbacks reach the user the same way,
 * as a feedback message.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery.presenter;

import android.content.Context;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoMobileHandler;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.view.activity.eDelivery.view.EDeliveryActivityView;

public class EDeliveryActivityPresenter implements EDeliveryActivityHandler {

    private Context context;
    private EDeliveryActivityView activityView;

    public EDeliveryActivityPresenter(Context context, EDeliveryActivityView activityView) {
        this.context = context;
        this.activityView = activityView;
    }

    @Override
    public void getVisitorInfoFromMobile(String mobileNo, String userId) {
        // The bar is shown before the asynchronous call, so each of the three callbacks below must
        // hide it; otherwise it would stay on screen after a failure.
        activityView.showProgressBar();
        WebServices.mInstance.getVisitorInfoFromMobile(mobileNo, userId, new VisitorInfoMobileHandler() {
            @Override
            public void onSuccess(VisitorInfoMobile response) {
                activityView.hideProgressBar();
                activityView.onSuccessfulyGetVisitorInfo(response);
            }

            @Override
            public void onError(String message) {
                activityView.hideProgressBar();
                // Error and server-error responses are not told apart for the user; both messages
                // go straight to the view.
                activityView.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                activityView.hideProgressBar();
                activityView.showFeedBackMessage(message);
            }
        });
    }

    @Override
    public void getCategories() {

        // No progress bar is shown for this request, so none of these callbacks hides one.
        WebServices.mInstance.getpurposeCategory("get_eDelivery_purpose", new DeliveryHandler() {
            @Override
            public void onSuccess(DeliveryPurposeResponse response) {
                activityView.onSuccessfullyGetCategories(response);
            }

            @Override
            public void onError(String message) {
                // A failed fetch delivers only a message; onSuccessfullyGetCategories is not
                // called, so the view gets no category data in that case.
                activityView.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                activityView.showFeedBackMessage(message);
            }
        });
    }
}
