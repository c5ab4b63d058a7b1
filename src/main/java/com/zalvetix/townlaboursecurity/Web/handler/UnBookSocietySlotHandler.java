/*
 * Same shape as BookSocietySlotHandler: a BookSocitySlot through onSucess, with onError redeclared
 * from BaseHandler.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;

public interface UnBookSocietySlotHandler extends BaseHandler {
    @Override
    void onError(String message);
    void onSucess(BookSocitySlot bookSocitySlot);
}
