/*
 * Callbacks a login screen offers so a presenter can show progress, errors and a successful login.
 */
package com.zalvetix.townlaboursecurity.view.activity.login.view;

import com.zalvetix.townlaboursecurity.model.login.LoginResponse;

public interface LoginActivityView {
    void showProgressBar();

    void hideProgressBar();

    void showFeedBackMessage(String message);

    void onSuccessfullyLogin(LoginResponse loginResponse);
}
