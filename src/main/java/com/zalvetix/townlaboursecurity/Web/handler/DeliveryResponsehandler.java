/*
 * Callback contract for a DeliveryResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryResponse;

public interface DeliveryResponsehandler extends BaseHandler {
    void onSuccess(DeliveryResponse response);
}
