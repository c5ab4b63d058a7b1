/*
 * Callbacks the presenter drives: a progress indicator shown and hidden around requests, a
 * feedback message for any error, and one result method per request that receives its parsed
 * model.
 */
package com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.view;

import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;

public interface UserMatchedActivityView {
    void showProgressBar();
    void hideProgressBar();
    void showFeedBackMessage(String message);
    void onSuccessfulyGetVisitorInfo(VisitorInfo visitorInfo);
    void onSuccessfullSubmitDetail(AddVisitorResponse1 responses);
    void onSuccessfullyGetList(GetFlatsList flatsList);
    void onSuccessfullyGetBlockList(GetBlokList blokList);
}
