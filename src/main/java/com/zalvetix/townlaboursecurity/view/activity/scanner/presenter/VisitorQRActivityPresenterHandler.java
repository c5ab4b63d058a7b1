/*
 * Contract for the scanner presenter: one resident QR check and one guest QR check.
 */
package com.zalvetix.townlaboursecurity.view.activity.scanner.presenter;

public interface VisitorQRActivityPresenterHandler {
    void verifyQRCode(String qrCodeId, String residentId, String societyId, String token);

    void verifyGuestQR(String qr_code);
}
