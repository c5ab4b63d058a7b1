/*
 * Callback contract for a VerifyOtpResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.verifyOtp.VerifyOtpResponse;

public interface VerifyOtpHandler extends BaseHandler {
    void onSuccess(VerifyOtpResponse response);
}
