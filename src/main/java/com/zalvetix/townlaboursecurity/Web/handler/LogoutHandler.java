/*
 * Callback delivering a LogOutResponse on success, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.logout.LogOutResponse;

public interface LogoutHandler extends BaseHandler {
    void onSuccess(LogOutResponse response);
}
