/*
 * Robolectric tests of the resident QR verification screen: the @Before method runs
 * TestSupport.host and loggedIn("1"), and each test then feeds a code through TestSupport and
 * checks what VisitorQRActivity does with it. A code the server accepts closes the screen with a
 * "Verified" toast and starts no new scan. Rejected codes leave the screen open: a code handed
 * over from home is reported on the screen, a malformed rescan only as a toast, and an expired
 * code as "OTP expired".
 */
package com.zalvetix.townlaboursecurity.view.activity.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorQRActivityTest {

    /**
     * Runs before each test, so both tests start from the same host setup and logged-in user.
     */
    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
    }

    @Test
    public void residentQrScannedFromHomeIsVerifiedByTheServer() throws Exception {
        TestSupport.scanFromHome("1-A-101");
        VisitorQRActivity screen = TestSupport.open(VisitorQRActivity.class);
        // Verification finishes the screen, so the toast is checked only after isFinishing turns
        // true.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Verified Asha Rao", ShadowToast.getTextOfLatestToast());
        // No QrCodeActivity start was recorded, so the code handed over from home was used as it
        // was and no second scan was opened.
        assertNull(TestSupport.started(QrCodeActivity.class.getName()));
    }

    @Test
    public void unknownMalformedAndExpiredResidentQrShowWhy() throws Exception {
        TestSupport.scanFromHome("1-Z-909");
        VisitorQRActivity screen = TestSupport.open(VisitorQRActivity.class);
        TestSupport.assertShown(screen, "Invalid QR Code");

        screen.findViewById(R.id.scanAgainBTN).performClick();
        // "A101" has no dashes, unlike the other codes, and this rejection shows only as a toast.
        TestSupport.scan(screen, "A101");
        assertEquals("Invalid QR Code", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.scanAgainBTN).performClick();
        TestSupport.scan(screen, "1-C-2");
        TestSupport.assertShown(screen, "OTP expired");
        // After the expired code the latest dialog is no longer showing and the screen stays open
        // for another scan.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !screen.isFinishing());
    }
}
