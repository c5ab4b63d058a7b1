/*
 * Callback contract receiving a GetVisitorByMobileResponse on success, alongside BaseHandler's two
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.getvisitorbymobile.GetVisitorByMobileResponse;

public interface GetVisitorByMobileHandler extends BaseHandler {
    void onSuccess(GetVisitorByMobileResponse response);
}
