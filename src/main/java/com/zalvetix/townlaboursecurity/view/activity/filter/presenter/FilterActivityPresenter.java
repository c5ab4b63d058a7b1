/*
 * Sends an email through the shared WebServices instance and shows the progress and outcome on a
 * FilterActivityView. The progress bar is shown before the request, and each of the three
 * callbacks hides it first, so it does not stay up once any reply arrives.
 */
package com.zalvetix.townlaboursecurity.view.activity.filter.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.MailSendHandler;
import com.zalvetix.townlaboursecurity.model.mailSend.MailSendResponse;
import com.zalvetix.townlaboursecurity.view.activity.filter.view.FilterActivityView;

public class FilterActivityPresenter implements FilterActivityHandler {

    Activity activity;
    FilterActivityView view;

    public FilterActivityPresenter(Activity activity, FilterActivityView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void sendEmaail(String email, String subject, String message,String file) {
        view.showProgressBar();
        // The arguments pass straight through, and on success the response object goes to the view
        // unchanged.
        WebServices.mInstance.mailSend(email, subject, message,file, new MailSendHandler() {
            @Override
            public void onSuccess(MailSendResponse reportList) {
                view.hideProgressBar();
                view.onSuccessfullySendEmail(reportList);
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
