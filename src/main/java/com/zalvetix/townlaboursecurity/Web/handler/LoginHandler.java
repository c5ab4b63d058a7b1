/*
 * Callback delivering a LoginResponse on success, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.login.LoginResponse;

public interface LoginHandler extends BaseHandler {
    void onSuccess(LoginResponse response);
}
