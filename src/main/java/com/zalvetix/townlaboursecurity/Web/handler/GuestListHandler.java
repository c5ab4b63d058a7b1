/*
 * Callback contract for a GuestListResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.guestList.GuestListResponse;

public interface GuestListHandler  extends BaseHandler{
    void onSuccess(GuestListResponse response);
}
