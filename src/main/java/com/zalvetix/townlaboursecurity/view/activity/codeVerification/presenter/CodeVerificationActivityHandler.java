/*
 * Contract the screen calls to request a code check.
 */
package com.zalvetix.townlaboursecurity.view.activity.codeVerification.presenter;

public interface CodeVerificationActivityHandler {

    public void verifyCode(String type,String partyId,String Otp);

}
