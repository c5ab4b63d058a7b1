/*
 * Callback contract receiving a GetVisitorCategoryResponse on success, alongside BaseHandler's two
 * error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.getCategory.GetVisitorCategoryResponse;

public interface GetVisitorCategoryHandler extends BaseHandler {
    void onSuccess(GetVisitorCategoryResponse response);
}
