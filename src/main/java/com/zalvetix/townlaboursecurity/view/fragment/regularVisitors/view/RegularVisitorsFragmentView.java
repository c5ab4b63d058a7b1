/*
 * Callbacks the regular-visitors presenter uses to drive its screen. In the presenter, every reply
 * first calls hideProgressBar, then either showFeedBackMessage with the error text or the result
 * method for that request. Check-in and check-out responses arrive with their message set to the
 * visitor id rather than server text.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.view;

import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisiterResponse;
import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;
import com.zalvetix.townlaboursecurity.model.checkInVisitor.CheckInVisitorResponse;
import com.zalvetix.townlaboursecurity.model.checkOutVisitor.CheckOutVisitorResponse;
import com.zalvetix.townlaboursecurity.model.getCategory.GetVisitorCategoryResponse;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.GetRegularVisitorResponse;

public interface RegularVisitorsFragmentView {
    void showProgressBar();
    void hideProgressBar();
    void showFeedBackMessage(String message);

    void onSuccessfullyGetRegularVisitor(GetRegularVisitorResponse response);

    void onSuccessfullyGetCategoryList(GetVisitorCategoryResponse response);


    void onAddRegularMember(AddRegularVisiterResponse response);

    void onCheckInRegularMember(CheckInVisitorResponse response);
    void onCheckOutRegularMember(CheckOutVisitorResponse response);

    void onUpdateRegularMember(AddRegularVisiterResponse response);

    void onSuccessfullyGetRegularVisitorSearch(GetRegularVisitorResponse response);

    void onSuccessFullyFace_feture(FaceFetureResponse response);
}
