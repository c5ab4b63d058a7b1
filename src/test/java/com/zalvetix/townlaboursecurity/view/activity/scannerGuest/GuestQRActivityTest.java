/*
 * Robolectric test that a guest QR code handed over from home is verified, shown in a "Verified
 * Neha" toast, and followed by the guest detail screen for that guest's phone number.
 */
package com.zalvetix.townlaboursecurity.view.activity.scannerGuest;

import static org.junit.Assert.assertEquals;

import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.guestDetail.GuestDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestQRActivityTest {

    @Test
    public void guestQrScannedFromHomeIsVerifiedByTheServer() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        TestSupport.scanFromHome("GUEST-1");
        GuestQRActivity screen = TestSupport.open(GuestQRActivity.class);
        // Verification ends the screen, so the toast is read only once it is finishing.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Verified Neha", ShadowToast.getTextOfLatestToast());
        // The detail screen's intent carries the verified guest's phone under the "phoneNumber"
        // extra.
        assertEquals("9111111111", TestSupport.waitForScreen(GuestDetailActivity.class).getStringExtra("phoneNumber"));
    }
}
