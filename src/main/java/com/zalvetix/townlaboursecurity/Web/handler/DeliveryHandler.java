/*
 * Callback contract for a DeliveryPurposeResponse result, plus BaseHandler's error callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;

public interface DeliveryHandler extends BaseHandler {
    void onSuccess(DeliveryPurposeResponse response);
}
