/*
 * Fetches the guest list through the shared web-service instance and reports back to the view.
 * Progress is shown before the request and hidden in each of the three callbacks, and then either
 * the response or a message is forwarded.
 */
package com.zalvetix.townlaboursecurity.view.fragment.guest.presenter;

import android.content.Context;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GuestListHandler;
import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;
import com.zalvetix.townlaboursecurity.view.fragment.guest.view.GuestOtpFragmentView;

public class GuestOtpFragmentPresenter implements GuestOtpFragmentPresenterHandler {

    private GuestOtpFragmentView view;
    private Context context;

    public GuestOtpFragmentPresenter(GuestOtpFragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getGuestList(String searchKey, String user_id, String society_id, String user_type) {
        view.showProgressBar();
        // The four strings are passed on in the order received. The interface names these
        // parameters differently, so callers match them by position.
        WebServices.mInstance.getGuestList(searchKey, user_id, society_id, user_type, new GuestListHandler() {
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

            // For server errors the view receives the error code itself as the feedback text.
            @Override
            public void onServerError(String errorCode) {
                view.hideProgressBar();
                view.showFeedBackMessage(errorCode);
            }
        });
    }
}
