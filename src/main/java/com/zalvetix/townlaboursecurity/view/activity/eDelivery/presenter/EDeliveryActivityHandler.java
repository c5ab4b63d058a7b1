/*
 * Declares the two requests an e-delivery screen can make: a visitor lookup by mobile number and a
 * category fetch.
 */
package com.zalvetix.townlaboursecurity.view.activity.eDelivery.presenter;

public interface EDeliveryActivityHandler {

    void getVisitorInfoFromMobile(String mobileNo, String userId);
    void getCategories();
}
