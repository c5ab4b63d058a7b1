/*
 * Fetches the guest list for a user, search type and search text through the shared WebServices
 * instance and reports the outcome to the view. The progress bar is shown before the request, and
 * each of the three callbacks hides it first, so it is cleared whether the call succeeds, fails or
 * hits a server error. Both error paths show the returned message as feedback, and a success hands
 * the whole response to the view.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestList.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GuestListHandler;
import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;
import com.zalvetix.townlaboursecurity.view.activity.guestList.view.GuestListActivityView;

public class GuestListActivityPresenter implements GuestListActivityPresenterHandler{

    Activity activity;
    GuestListActivityView view;

    public GuestListActivityPresenter(Activity activity, GuestListActivityView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void getGuestList(String userId, String userType, String guestSearchType, String searchText) {
        view.showProgressBar();
        WebServices.mInstance.getGuestList(userId, userType, guestSearchType, searchText, new GuestListHandler() {
            @Override
            public void onSuccess(GuestListResponse guestListResponse) {
                view.hideProgressBar();
                view.onSuccessfullyGetGuestList(guestListResponse);
            }

            @Override
            public void onError(String message) {
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }
        });
    }
}
