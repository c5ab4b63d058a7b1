/*
 * Callback delivering a MailSendResponse on success, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.mailSend.MailSendResponse;

public interface MailSendHandler extends BaseHandler {
    void onSuccess(MailSendResponse response);
}
