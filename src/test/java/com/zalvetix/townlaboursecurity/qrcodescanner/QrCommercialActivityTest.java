/*
 * Robolectric tests of the visitor QR flow: a scanner activity reads a QR code from a simulated
 * camera frame and passes the JSON text to the whom-to-meet and verify screens, and it answers
 * check-outs with message dialogs. setUp prepares the test host, a logged-in guard session and
 * camera permission before each test. The helpers chain together: scan picks up the scanner that
 * the previous click started and feeds its camera a frame, and answer waits for the dialog that
 * follows. Tests then read the stored visitor records through TestSupport to check what reached
 * the backend.
 */
package com.zalvetix.townlaboursecurity.qrcodescanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.model.visitorInfo.DataVisitor;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.checkinOutSelection.CheckInOutSelectionActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.qrverifyscreen.QRVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QrCommercialActivityTest {
    /**
     * Intent extra key under which QRVerifyActivity receives the scanned text; tests that start
     * the verify screen directly must put the QR text under this exact key.
     */
    private static final String GOT_RESULT = "com.zalvetix.townlaboursecurity.qrcodescanner.got_qr_scan_relult";

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        // Camera permission is granted up front, so opening the scanner does not depend on a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** A visitor's QR code text: the JSON that QRVerifyActivity reads. */
    private static String visitor(String name, String phone) {
        // Name and phone are pasted into the JSON unescaped, so callers must pass values without
        // quotes or backslashes; flat is always "101" and block "A", which the verify screen shows
        // as "A,101".
        return "{\"result\":{\"name\":\"" + name + "\",\"phone\":\"" + phone + "\",\"flat\":\"101\",\"block\":\"A\",\"image\":\"\"}}";
    }

    /** Opens the scanner that was started and shows its camera the QR code. */
    private static QrCommercialActivity scan(String text) throws Exception {
        // TestSupport.open picks up the QrCommercialActivity started by the preceding click
        // instead of building a new one, so a click that starts the scanner must come first.
        QrCommercialActivity scanner = TestSupport.open(QrCommercialActivity.class);
        TestSupport.preview(scanner.camera, text);
        return scanner;
    }

    /** Waits for the scanner's answer; while it shows, the camera reads no code. Gives the answer, to be dismissed. */
    private static android.app.AlertDialog answer(String message) {
        // Both the dialog type and its message text are checked, so a dialog with a different
        // message, or an appcompat AlertDialog such as the verify screen's, does not end the wait.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(TestSupport.text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message))));
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Full check-in: the Check In tile starts the scanner, and the scanned visitor goes to the
     * whom-to-meet screen. Choosing tower A and flat 201 leads to the verify screen. The host is
     * then picked by name search, and the visitor is verified with a fresh photo.
     */
    @Test
    public void checkInTileScansWhomToMeetVerifyWithNewPhotoAndBackToScanner() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnCheckIn).performClick();
        QrCommercialActivity scanner = scan(visitor("Meera Iyer", "9444444401"));

        VisitorsCommercialQRActivity whom = TestSupport.open(VisitorsCommercialQRActivity.class);
        // Right after the screen opens, the latest dialog is its loading dialog; waiting for it to
        // close means the tower and flat lists are filled before items are chosen.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !loading.isShowing());
        TestSupport.choose(whom.findViewById(R.id.textViewTower), "A");
        TestSupport.choose(whom.findViewById(R.id.textViewFlat), "201");
        TestSupport.waitForScreen(QRVerifyActivity.class); // the guard goes back and picks the host by name instead
        whom.searchUserET.setText("Farah");
        // Idling the main looper lets the search filter run and redraw the list before its first
        // row is tapped.
        shadowOf(getMainLooper()).idle();
        whom.recycleviewVisitorUser.getChildAt(0).performClick();

        QRVerifyActivity verify = TestSupport.open(QRVerifyActivity.class);
        assertEquals("Meera Iyer", TestSupport.text(verify.findViewById(R.id.name)));
        // Phone is masked down to its last four digits: "9444444401" is shown as "******4401".
        assertEquals("******4401", TestSupport.text(verify.findViewById(R.id.phone)));
        assertEquals("A,101", TestSupport.text(verify.findViewById(R.id.tower)));
        // Tapping the icon starts a capture that TestSupport.shoot answers with a new photo, which
        // is why the stored image_url ends in ".jpg".
        verify.findViewById(R.id.ivIcon).performClick();
        TestSupport.shoot(verify);
        verify.findViewById(R.id.donebtn).performClick();

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("CheckIn successfully", TestSupport.text(done.findViewById(android.R.id.message)));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissing the success dialog returns to the scanner, ready for the next visitor.
        TestSupport.waitForScreen(QrCommercialActivity.class);

        DataVisitor stored = TestSupport.visitorInfo("9444444401");
        assertEquals("Meera Iyer", stored.getName());
        assertEquals("B 102", stored.getTower() + " " + stored.getFlat()); // the host chosen, not the QR's flat nor the flat picked before
        assertTrue(stored.getImage_url().endsWith(".jpg"));
    }

    /**
     * Text that is not visitor JSON is refused when Done is pressed, with a message on the verify
     * screen.
     */
    @Test
    public void verifyingACodeThatIsNoVisitorsIsRefused() {
        QRVerifyActivity verify = Robolectric.buildActivity(QRVerifyActivity.class, new Intent().putExtra(GOT_RESULT, "1-A-101")).setup().get();
        verify.findViewById(R.id.donebtn).performClick();
        TestSupport.assertShown(verify, "This is not a visitor's QR code");
    }

    /**
     * The visitor is first checked in by starting the verify screen directly and pressing Done.
     * With "onlyforscan" set to "1", Home leads to the check-in/out selection, whose check-out
     * button opens the scanner.
     */
    @Test
    public void scanOnlyHomesCheckOutScanChecksTheVisitorOutOnce() throws Exception {
        String qr = visitor("Kiran Shah", "9444444402");
        Robolectric.buildActivity(QRVerifyActivity.class, new Intent().putExtra(GOT_RESULT, qr)).setup().get().findViewById(R.id.donebtn).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        SharedPref.getInstance().setString("onlyforscan", "1");
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.open(CheckInOutSelectionActivity.class).findViewById(R.id.checkOutBT).performClick();
        QrCommercialActivity scanner = scan(qr);
        // The first scan of a checked-in visitor checks them out.
        android.app.AlertDialog checkedOut = answer("CheckOut successfully");
        TestSupport.preview(scanner.camera, qr); // the same code stays before the camera while the guard reads the answer
        // Half a second with the same code still before the camera, then an idle: the latest
        // dialog must still be the same one, proving no second scan was handled while the answer
        // showed.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertSame(checkedOut, ShadowDialog.getLatestDialog());
        checkedOut.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Once the answer is dismissed, scanning reads again; a second check-out of the same
        // visitor gets "Something went wrong".
        TestSupport.preview(scanner.camera, qr);
        answer("Something went wrong").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Plain text that is not visitor JSON gets its own refusal from the scanner.
        TestSupport.preview(scanner.camera, "1-A-101");
        answer("This is not a visitor's QR code");
    }
}
