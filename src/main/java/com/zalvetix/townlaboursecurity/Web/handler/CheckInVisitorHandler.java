/*
 * Callback contract receiving a CheckInVisitorResponse on success, alongside BaseHandler's two
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.checkInVisitor.CheckInVisitorResponse;

public interface CheckInVisitorHandler extends BaseHandler {
    void onSuccess(CheckInVisitorResponse visitorResponse);
}
