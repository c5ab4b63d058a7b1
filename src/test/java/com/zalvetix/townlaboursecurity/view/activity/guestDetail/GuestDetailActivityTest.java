/*
 * Walks one guest check-in end to end for user "1". A "GUEST-3" scan is fed in from home, the QR
 * screen and then the guest detail screen are opened, and the title, name and tower fields are
 * checked. A photo is taken, done is tapped and the success dialog is confirmed, which must finish
 * the screen. Last, history is fetched through the web service, and its first record must carry
 * the guest's name and an image URL under visitor_image.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.HistoryHandler;
import com.zalvetix.townlaboursecurity.model.history.DataResult;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.view.activity.scannerGuest.GuestQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuestDetailActivityTest {

    @Test
    public void guestOfAScannedQrIsCheckedInWithThePhotoTaken() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        TestSupport.scanFromHome("GUEST-3");
        TestSupport.open(GuestQRActivity.class);
        GuestDetailActivity screen = TestSupport.open(GuestDetailActivity.class);
        assertEquals("Guest detail", TestSupport.text(screen.findViewById(R.id.tvTitle)));
        assertEquals("Imran Ali", TestSupport.text(screen.findViewById(R.id.name)));
        assertEquals("B,102", TestSupport.text(screen.findViewById(R.id.tower)));

        screen.findViewById(R.id.ivIcon).performClick();
        TestSupport.shoot(screen);
        // Idling the main looper runs the work posted after the photo result before done is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.donebtn).performClick();
        // The dialog is polled for because it shows up only once the check-in reply is handled,
        // not right after the click.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("CheckIn successfully", TestSupport.text(done.findViewById(android.R.id.message)));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(screen.isFinishing());

        // The history call goes through a HistoryHandler passed by TestSupport.served, and the
        // test takes the first data result of the first result entry.
        DataResult visit = ((HistoryResponse) TestSupport.served(HistoryHandler.class, h -> WebServices.mInstance.getHistory(0, 20, "9111111113",
                Constants.GET_HISTORY, "1", "1", "", h))).getResult().get(0).getDataResult().get(0);
        assertEquals("Imran Ali", visit.getName());
        // The image value doubles as the assertion message, so a failing match prints the actual
        // URL.
        assertTrue(visit.getImage(), visit.getImage().matches("http://.*/visitor_image/.+"));
    }
}
