/*
 * Walks an event guest's check-in: Home, OTP main, events, the event's guest list, and then the
 * four-digit code screen. It continues to the thank-you screen, where a photo is taken and
 * uploaded, and checks the return to Home with the task cleared. tapRow waits for list rows to
 * appear before tapping one, since every list fills asynchronously.
 */
package com.zalvetix.townlaboursecurity.view.fragment.otpMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.codeVerification.CodeVerificationActivity;
import com.zalvetix.townlaboursecurity.view.activity.guestList.GuestListActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;
import com.zalvetix.townlaboursecurity.view.activity.thankyou.ThankYouActivity;
import com.zalvetix.townlaboursecurity.view.fragment.event.EventsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OtpCheckInTest {

    private static void tapRow(Activity activity, int list, int row) {
        RecyclerView rv = activity.findViewById(list);
        // The list must hold more than row children before the child at that index can be clicked.
        TestSupport.waitFor(() -> rv.getChildCount() > row);
        rv.getChildAt(row).performClick();
    }

    @Test
    public void eventGuestChecksInWithCodeAndPhoto() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        // Location, camera, storage, audio and phone-state permissions are granted first, so no
        // screen in the flow stops at a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.checkinOtp).performClick();
        OtpMainFragment otpMain = TestSupport.open(OtpMainFragment.class);
        otpMain.findViewById(R.id.eventBTN).performClick();
        EventsFragment events = TestSupport.open(EventsFragment.class);
        tapRow(events, R.id.recyclerView, 0);
        GuestListActivity guests = TestSupport.open(GuestListActivity.class);
        // Tapping the first event passes that event's id to the guest list.
        assertEquals("1", guests.getIntent().getStringExtra("eventId"));
        tapRow(guests, R.id.recyclerViewGuest, 0);
        CodeVerificationActivity code = TestSupport.open(CodeVerificationActivity.class);
        int[] boxes = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
        // The boxes get the digits 1, 2, 3 and 4 in order.
        for (int i = 0; i < 4; i++) ((TextView) code.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        code.findViewById(R.id.buttonVerify).performClick();
        ThankYouActivity thanks = TestSupport.open(ThankYouActivity.class);
        assertEquals("1", thanks.getIntent().getStringExtra("guestId"));

        thanks.findViewById(R.id.userImageIV).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.textViewTakePic).performClick();
        // peek leaves the camera intent queued, so shoot() can still answer it with a photo.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(thanks).peekNextStartedActivityForResult().intent.getAction());
        TestSupport.shoot(thanks);
        // Draining the main looper lets work posted by the photo result finish before Upload is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        thanks.findViewById(R.id.buttonUpload).performClick();
        Intent toHome = TestSupport.waitForScreen(HomeActivity.class);
        // Only CLEAR_TASK has to be among the flags; any other flags are allowed alongside it.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
