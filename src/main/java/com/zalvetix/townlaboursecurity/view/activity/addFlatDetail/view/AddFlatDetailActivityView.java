/*
 * Callbacks a presenter uses to drive the flat-detail screen: toggling a progress indicator,
 * showing a message, and handing back fetched flat lists, block lists or a removed position.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.view;

import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;

public interface AddFlatDetailActivityView
{
     void showProgressBar();

     void hideProgressBar();

     void showFeedBackMessage(String mesage);

     void onSuccessfullyGetList(GetFlatsList response);

     void onSuccessfullyGetBlockList(GetBlokList response);

     void onSuccessfullyRemove(int position);
}
