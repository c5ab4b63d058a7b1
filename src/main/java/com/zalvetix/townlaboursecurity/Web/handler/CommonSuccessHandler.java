/*
 * Callback contract for a CommonSuccessResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.commonSuccess.CommonSuccessResponse;

public interface CommonSuccessHandler extends BaseHandler {
    void onSuccess(CommonSuccessResponse response);
}
