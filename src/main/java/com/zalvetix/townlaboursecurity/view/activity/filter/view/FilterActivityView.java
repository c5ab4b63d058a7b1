/*
 * Callbacks a screen implements so a presenter can toggle progress, show messages and receive the
 * sent-email response.
 */
package com.zalvetix.townlaboursecurity.view.activity.filter.view;

import com.zalvetix.townlaboursecurity.model.mailSend.MailSendResponse;

public interface FilterActivityView {
    void showProgressBar();

    void hideProgressBar();

    void showFeedBackMessage(String msg);

    void onSuccessfullySendEmail(MailSendResponse mailSendResponse);
}
