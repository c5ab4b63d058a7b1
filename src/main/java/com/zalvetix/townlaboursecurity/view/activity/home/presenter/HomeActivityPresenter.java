/*
 * Sends the home screen's logout request through the shared web service and passes the outcome to
 * the view. logout shows a progress bar first, and each of the three callbacks hides it before
 * acting. Success hands the whole response to the view's logOut. Both error paths pass only their
 * message to showFeedBackMessage.
 */
package com.zalvetix.townlaboursecurity.view.activity.home.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.LogoutHandler;
import com.zalvetix.townlaboursecurity.model.logout.LogOutResponse;
import com.zalvetix.townlaboursecurity.view.activity.home.view.HomeActivityView;

public class HomeActivityPresenter implements HomeActivityHandler {
   HomeActivityView view;
   Activity activity;

    public HomeActivityPresenter(Activity activity,HomeActivityView view){
        this.view=view;
        this.activity=activity;
    }


    @Override
    public void logout(String authorization, String user_id) {
        // Shown before the request starts, so whichever callback fires can hide it.
        view.showProgressBar();
        WebServices.mInstance.logout(authorization, user_id, new LogoutHandler() {
            @Override
            public void onSuccess(LogOutResponse response) {
                view.hideProgressBar();
                view.logOut(response);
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
