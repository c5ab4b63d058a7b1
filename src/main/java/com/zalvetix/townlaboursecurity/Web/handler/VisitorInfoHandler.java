/*
 * Callback delivering a VisitorInfo on success, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;

public interface VisitorInfoHandler extends BaseHandler {
    void onSuccess(VisitorInfo visitorInfo);
}
