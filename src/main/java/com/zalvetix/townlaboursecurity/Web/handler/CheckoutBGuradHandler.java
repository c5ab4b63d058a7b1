/*
 * Success callback pairs a CheckoutByGuardResponse with an int position, plus BaseHandler's error
 * callbacks.
 */
package com.zalvetix.townlaboursecurity.Web.handler;

import com.zalvetix.townlaboursecurity.model.checkoutbygyard.CheckoutByGuardResponse;

public interface CheckoutBGuradHandler extends BaseHandler {
    void onSuccess(CheckoutByGuardResponse response,int position);
}
