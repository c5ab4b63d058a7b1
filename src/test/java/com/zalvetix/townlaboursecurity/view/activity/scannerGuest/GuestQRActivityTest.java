package com.zalvetix.townlaboursecurity.view.activity.scannerGuest;

import static org.junit.Assert.assertEquals;

import com.zalvetix.townlaboursecurity.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestQRActivityTest {

    @Test
    public void guestQrIsVerifiedByTheServer() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        GuestQRActivity screen = Robolectric.buildActivity(GuestQRActivity.class).setup().get();
        TestSupport.scan(screen, "GUEST-1");
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Verified Neha", ShadowToast.getTextOfLatestToast());
    }
}
