/*
 * Callback contract receiving a GetRegularVisitorResponse on success, alongside BaseHandler's two
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.getRegularVisitor.GetRegularVisitorResponse;

public interface GetRegularVisitorHandler extends BaseHandler {
    void onSuccess(GetRegularVisitorResponse response);
}
