/*
 * Callback contract receiving an InsertRegularMemberResponse on success, alongside BaseHandler's
 * two error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.insertRegularMember.InsertRegularMemberResponse;

public interface InsertRegularMemberHandler extends BaseHandler {
    void onSuccess(InsertRegularMemberResponse response);
}
