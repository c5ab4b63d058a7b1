package com.zalvetix.townlaboursecurity.view.activity.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitorQRActivityTest {

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
    }

    /** The scanner the screen opened gets a picture of a QR code holding text; its answer goes back to the screen. */
    public static void scan(Activity screen, String text) throws Exception {
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) picture.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, open).setup().get();
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(screen).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    public static void assertShown(Activity activity, String message) {
        ArrayList<View> found = new ArrayList<>();
        TestSupport.waitFor(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    @Test
    public void residentQrIsVerifiedByTheServer() throws Exception {
        VisitorQRActivity screen = Robolectric.buildActivity(VisitorQRActivity.class).setup().get();
        scan(screen, "1-A-101");
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("Verified Asha Rao", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedUnknownAndExpiredResidentQrShowWhy() throws Exception {
        VisitorQRActivity screen = Robolectric.buildActivity(VisitorQRActivity.class).setup().get();
        scan(screen, "A101");
        assertEquals("Invalid QR Code", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        screen.findViewById(R.id.scanAgainBTN).performClick();
        scan(screen, "1-Z-909");
        assertShown(screen, "Invalid QR Code");

        screen.findViewById(R.id.scanAgainBTN).performClick();
        scan(screen, "1-C-2");
        assertShown(screen, "OTP expired");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !screen.isFinishing());
    }
}
