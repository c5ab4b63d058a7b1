/*
 * Callback contract delivering an AddRegularVisiterResponse on success, plus BaseHandler's two
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisiterResponse;

public interface AddRegularVisterHandler extends BaseHandler {
    void onSuccess(AddRegularVisiterResponse response);
}
