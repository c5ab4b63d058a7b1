/*
 * Sends the login request through the shared web service and routes the outcome to the login view.
 * login shows a progress bar first, and each callback hides it before acting. Success passes the
 * response to onSuccessfullyLogin. Both error paths pass only their message to
 * showFeedBackMessage.
 */
package com.zalvetix.townlaboursecurity.view.activity.login.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.LoginHandler;
import com.zalvetix.townlaboursecurity.model.login.LoginResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.login.view.LoginActivityView;

public class LoginActivityPresenter implements LoginActivityHandler {
    Activity activity;
    LoginActivityView view;

    public LoginActivityPresenter(Activity activity, LoginActivityView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void login(String phoneNo, String password,String deviceToken,String deviceType) {
        view.showProgressBar();
        // The access token is read from SharedPref at the moment of the call and sent along with
        // the phone number, password, device token and device type, in that order.
        WebServices.mInstance.loginUser( SharedPref.getInstance().getstring(Constants.ACCESS_TOKEN),phoneNo, password,deviceToken,deviceType,new LoginHandler() {
            @Override
            public void onSuccess(LoginResponse response) {
                view.hideProgressBar();
                view.onSuccessfullyLogin(response);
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
