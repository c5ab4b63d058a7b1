/*
 * Callback contract for an EventListResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.getEventList.EventListResponse;

public interface GetEventsHandler extends BaseHandler {
    void onSuccess(EventListResponse response);
}
