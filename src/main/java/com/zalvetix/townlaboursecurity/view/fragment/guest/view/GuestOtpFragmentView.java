/*
 * Callbacks a guest-list screen implements: progress show and hide, a feedback message, and
 * delivery of a successful response.
 */
package com.zalvetix.townlaboursecurity.view.fragment.guest.view;

import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;

public interface GuestOtpFragmentView {

    void showFeedBackMessage(String message);

    void showProgressBar();

    void hideProgressBar();

    void onSuccessfullyGetGuestList(GuestListResponse responseBody);

}
