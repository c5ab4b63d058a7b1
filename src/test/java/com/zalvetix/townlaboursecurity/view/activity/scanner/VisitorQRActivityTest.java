package com.zalvetix.townlaboursecurity.view.activity.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorQRActivityTest {

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
    }

    @Test
    public void residentQrIsVerifiedByTheServer() throws Exception {
        VisitorQRActivity screen = Robolectric.buildActivity(VisitorQRActivity.class).setup().get();
        TestSupport.scan(screen, "1-A-101");
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Verified Asha Rao", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedUnknownAndExpiredResidentQrShowWhy() throws Exception {
        VisitorQRActivity screen = Robolectric.buildActivity(VisitorQRActivity.class).setup().get();
        TestSupport.scan(screen, "A101");
        assertEquals("Invalid QR Code", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.scanAgainBTN).performClick();
        TestSupport.scan(screen, "1-Z-909");
        TestSupport.assertShown(screen, "Invalid QR Code");

        screen.findViewById(R.id.scanAgainBTN).performClick();
        TestSupport.scan(screen, "1-C-2");
        TestSupport.assertShown(screen, "OTP expired");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !screen.isFinishing());
    }
}
