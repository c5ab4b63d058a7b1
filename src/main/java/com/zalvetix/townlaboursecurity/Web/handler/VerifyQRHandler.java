/*
 * Three QR outcomes: a DefaultResponse result, a scan with no result, or an expiry message.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.DefaultResponse;

public interface VerifyQRHandler extends BaseHandler {
    void onSucessfullyGetQRResponse(DefaultResponse response);
    void onSucessfullyScannedNoResultFound();
    void onOtpExpired(String message);
}
