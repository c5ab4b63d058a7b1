/*
 * Sends the add-flat-detail screen's server requests through the shared WebServices instance and
 * passes each result back to the view. Every request shows the progress bar first. Every callback,
 * whether success, error or server error, hides the bar before passing on the data or the message,
 * so the bar is cleared after each reply. Results arrive through the handler callbacks after the
 * request method has already returned, so the view must still be able to take updates by then.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GetBlockListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetFlatListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.LogoutHandler;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.logout.LogOutResponse;
import com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.view.AddFlatDetailActivityView;

public class AddFlatDetailActivityPresenter implements AddFlatDetailActivityHandler {

    private Activity mActivity;
    /**
     * Every progress, result and message call goes to this view, which is kept for the presenter's
     * whole life.
     */
    private AddFlatDetailActivityView activityView;

    public AddFlatDetailActivityPresenter(final Activity mActivity, final AddFlatDetailActivityView activityView) {
        this.mActivity = mActivity;
        this.activityView = activityView;
    }

    @Override
    public void getFlatList(String blockId, String userId, String token) {
        activityView.showProgressBar();
        // Error and server-error replies are handled the same way: each message is shown as
        // feedback, and no list callback is made.
        WebServices.mInstance.getFlatList(blockId, userId, token,new GetFlatListHandler() {
            @Override
            public void onSuccess(GetFlatsList getFlatsList) {
                activityView.hideProgressBar();
                activityView.onSuccessfullyGetList(getFlatsList);
            }

            @Override
            public void onError(String errorMessage) {
                activityView.hideProgressBar();
                activityView.showFeedBackMessage(errorMessage);
            }

            @Override
            public void onServerError(String serverErrorMessage) {
                activityView.hideProgressBar();
                activityView.showFeedBackMessage(serverErrorMessage);
            }
        });
    }

    @Override
    public void getBlockList(String userId, String token) {
        activityView.showProgressBar();
        // Same pattern as getFlatList: the bar is shown before the call and hidden on each of the
        // three replies.
        WebServices.mInstance.getBlockList(userId, token,new GetBlockListHandler() {
            @Override
            public void onError(String errorMessage) {
                activityView.hideProgressBar();
                activityView.showFeedBackMessage(errorMessage);
            }

            @Override
            public void onServerError(String serverErrorMessage) {
                activityView.hideProgressBar();
                activityView.showFeedBackMessage(serverErrorMessage);
            }

            @Override
            public void onSuccess(GetBlokList getBlokList) {
                activityView.hideProgressBar();
                activityView.onSuccessfullyGetBlockList(getBlokList);
            }
        });
    }

    @Override
    public void deleteFlatDetail(int position,String rowId,String token) {
        activityView.showProgressBar();
        // The delete reply uses the logout handler and response types; only its arrival counts
        // here, and the LogOutResponse content is not read.
        WebServices.mInstance.deleteflatDetail(token, rowId,new LogoutHandler() {
            @Override
            public void onSuccess(LogOutResponse logOutResponse) {
                activityView.hideProgressBar();
                activityView.onSuccessfullyRemove(position);
            }

            @Override
            public void onError(String errorMessage) {
                activityView.hideProgressBar();
                activityView.showFeedBackMessage(errorMessage);
            }

            @Override
            public void onServerError(String serverErrorMessage) {
                activityView.hideProgressBar();
                activityView.showFeedBackMessage(serverErrorMessage);
            }
        });
    }
}
