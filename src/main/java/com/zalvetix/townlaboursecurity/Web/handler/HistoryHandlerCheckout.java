/*
 * Callback for a HistoryResponse1 result delivered through onSuccessCheckout, plus BaseHandler's
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.history.HistoryResponse1;

public interface HistoryHandlerCheckout extends BaseHandler {
    void onSuccessCheckout(HistoryResponse1 historyResponse);
}
