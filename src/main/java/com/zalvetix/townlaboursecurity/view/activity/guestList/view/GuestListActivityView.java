/*
 * Callbacks a guest list screen implements to show progress, feedback messages and a fetched list.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestList.view;

import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;

public interface GuestListActivityView {

    void showFeedBackMessage(String message);
    void showProgressBar();
    void hideProgressBar();
    void onSuccessfullyGetGuestList(GuestListResponse guestListResponse);
}
