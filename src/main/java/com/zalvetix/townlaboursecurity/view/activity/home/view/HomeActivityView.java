/*
 * Callbacks a home screen offers so a presenter can drive progress, messages, logout and calling.
 */
package com.zalvetix.townlaboursecurity.view.activity.home.view;

import com.zalvetix.townlaboursecurity.model.logout.LogOutResponse;

public interface HomeActivityView {
    void showProgressBar();

    void hideProgressBar();

    void showFeedBackMessage(String message);
    void logOut(LogOutResponse logOutResponse);
    void callToUser(String mobileNo);
}
