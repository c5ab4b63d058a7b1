/*
 * Callback for the guard-list request: onSucess delivers the parsed GuardList, onError a message,
 * and BaseHandler supplies onServerError.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.presenter;

import com.zalvetix.townlaboursecurity.Web.handler.BaseHandler;
import com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model.GuardList;

public interface SosResp extends BaseHandler {

    public void onSucess(GuardList getPostLogin);

    public void onError(String error);


}
