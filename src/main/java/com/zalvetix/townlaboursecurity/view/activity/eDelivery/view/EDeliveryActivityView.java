/*
 * Callbacks the e-delivery presenter calls on its screen: one per successful request, one for
 * feedback messages, and a pair to show or hide a progress bar.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery.view;

import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;

public interface EDeliveryActivityView {

    void onSuccessfulyGetVisitorInfo(VisitorInfoMobile response);
    void onSuccessfullyGetCategories(DeliveryPurposeResponse response);
    void showFeedBackMessage(String msg);
    void showProgressBar();
    void hideProgressBar();
}
