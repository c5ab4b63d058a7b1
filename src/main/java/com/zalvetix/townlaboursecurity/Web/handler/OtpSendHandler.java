/*
 * Callback delivering an OtpResponse on success, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.otpsend.OtpResponse;

public interface OtpSendHandler extends BaseHandler {
    void onSuccess(OtpResponse visitorResponse);
}
