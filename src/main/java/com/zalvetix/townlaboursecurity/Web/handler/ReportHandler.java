/*
 * Callback for a ReportResponse through the capitalized OnSuccess, plus inherited error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.ReportResponse.ReportResponse;

public interface ReportHandler  extends BaseHandler{
    void OnSuccess(ReportResponse response);

}
