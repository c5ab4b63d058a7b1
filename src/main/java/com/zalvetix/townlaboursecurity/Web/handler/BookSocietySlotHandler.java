/*
 * Callback for a BookSocitySlot result. onError is redeclared from BaseHandler with the same
 * signature.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.Assignblock.BookSocitySlot;

public interface BookSocietySlotHandler extends BaseHandler {
    @Override
    void onError(String message);
    void onSucess(BookSocitySlot bookSocitySlot);
}
