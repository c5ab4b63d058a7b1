/*
 * Callback contract for a FaceFetureResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.FaceFeture.FaceFetureResponse;

public interface Face_fetureHandler extends BaseHandler {
    void onSuccess(FaceFetureResponse response);
}
