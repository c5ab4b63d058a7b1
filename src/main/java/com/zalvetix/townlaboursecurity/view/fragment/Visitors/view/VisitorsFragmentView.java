/*
 * Callbacks a presenter uses to drive the visitor screen: showing messages and progress, and
 * delivering visitor info, flat list, block list and society-user list results to the view that
 * implements it.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.view;

import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;

public interface VisitorsFragmentView {
    void showFeedBackMessage(String message);

    void showProgressBar();

    void hideProgressBar();

    void onSuccessfulyGetVisitorInfo(VisitorInfoMobile visitorInfoMobile);

    void onSuccessfullyGetList(GetFlatsList flatListResponse);

    void onSuccessfullyGetBlockList(GetBlokList blockListResponse);
    void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse societyUsersResponse);
}
