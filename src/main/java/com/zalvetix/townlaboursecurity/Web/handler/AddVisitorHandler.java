/*
 * Callback contract for an AddVisitorResponse1 result, with BaseHandler's error and server-error
 * callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;

public interface AddVisitorHandler extends BaseHandler {
    void onSuccess(AddVisitorResponse1 response);
}
