/*
 * Contract the thank-you screen uses to start a guest image upload.
 */
package com.zalvetix.townlaboursecurity.view.activity.thankyou.presenter;

import java.io.File;

public interface ThankYouActivityHandler {
    void uploadImage(String uploadGuestImage, String guestId, File userImageFile);
}
