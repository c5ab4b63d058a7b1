/*
 * Callback contract for a VisitorInfoMobile result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;

public interface VisitorInfoMobileHandler extends BaseHandler {
    void onSuccess(VisitorInfoMobile visitorInfoMobile);
}
