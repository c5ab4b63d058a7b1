/*
 * Callback contract receiving a GetSocietyUsersResponse on success, alongside BaseHandler's two
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;

public interface GetSocietyUsersHandler extends BaseHandler {
    void onSuccess(GetSocietyUsersResponse response);
}
