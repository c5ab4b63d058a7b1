/*
 * Callback delivering a GetBlokList on success, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;

public interface GetBlockListHandler extends BaseHandler {
    void onSuccess(GetBlokList blokList);
}
