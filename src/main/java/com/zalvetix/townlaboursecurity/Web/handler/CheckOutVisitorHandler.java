/*
 * Callback contract receiving a CheckOutVisitorResponse on success, alongside BaseHandler's two
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.checkOutVisitor.CheckOutVisitorResponse;

public interface CheckOutVisitorHandler extends BaseHandler {
    void onSuccess(CheckOutVisitorResponse response);
}
