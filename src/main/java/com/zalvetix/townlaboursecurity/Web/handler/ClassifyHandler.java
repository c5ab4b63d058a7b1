/*
 * Success callback receives a whole List of ClassifyResponse items, plus BaseHandler's error
 * callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.Classify.ClassifyResponse;

import java.util.List;

public interface ClassifyHandler extends BaseHandler {
    void onSuccess(List<ClassifyResponse> response);
}
