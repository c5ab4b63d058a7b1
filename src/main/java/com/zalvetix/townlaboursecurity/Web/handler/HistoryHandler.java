/*
 * Callback contract for a HistoryResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.history.HistoryResponse;

public interface HistoryHandler extends BaseHandler {
    void onSuccess(HistoryResponse historyResponse);
}
