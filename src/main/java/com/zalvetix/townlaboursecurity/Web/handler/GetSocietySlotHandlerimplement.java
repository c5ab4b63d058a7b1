/*
 * Callback for a BookedSocity result delivered through onSuccessGetSocety, plus BaseHandler's
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.getsocity.BookedSocity;

public interface GetSocietySlotHandlerimplement extends BaseHandler{
    void onSuccessGetSocety(BookedSocity response);
}
