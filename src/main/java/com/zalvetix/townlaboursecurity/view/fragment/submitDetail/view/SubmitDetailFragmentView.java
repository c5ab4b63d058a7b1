/*
 * Declares the callbacks a view implements to show or hide a progress bar, display a feedback
 * message, and receive each response model: block list, flat list, visitor submission, two visitor
 * info types, delivery purposes and FaceFetureResponse.
 */
package com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view;

import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;

public interface SubmitDetailFragmentView {

    void showProgressBar();

    void hideProgressBar();

    /**
     * The interface has no per-request failure callback; this message method is its only text
     * channel.
     */
    void showFeedBackMessage(String message);

    void onSuccessfullyGetBlockList(GetBlokList getBlokList);

    void onSuccessfullyGetList(GetFlatsList getFlatsList);

    void onSuccessfullSubmitDetail(AddVisitorResponse1 response);

    void onSuccessfulyGetVisitorInfo(VisitorInfo response);

    void onSuccessfulyGetVisitorInfoAlredy(VisitorInfoMobile response);

    void onSuccessfullyGetCategories(DeliveryPurposeResponse getPurposeResponse);

    void onSuccessFullyFaceFeture(FaceFetureResponse getPurposeResponse);

}
