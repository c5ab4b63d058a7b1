/*
 * Callback delivering a GetFlatsList on success, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;

public interface GetFlatListHandler extends BaseHandler {
    void onSuccess(GetFlatsList flatsList);
}
