/*
 * Declares the one call that asks for a scanned QR to be verified.
 */
package com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.presenter;

public interface QRVerifyActivityHandler {
    public void verifyQRCode(String societyId,String buildingNo, String flatNo, String token, String name, String mobile);

}
