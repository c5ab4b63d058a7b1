/*
 * Callback for a SocietySlot result, which arrives through the method named onSucess, plus
 * inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.societyslot.SocietySlot;

public interface GetSocietySlotHandler  extends BaseHandler{
    void onSucess(SocietySlot bookSocitySlot);
}
