package com.zalvetix.townlaboursecurity.view.fragment.otpMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class OtpCheckInTest {

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tapRow(Activity activity, int list, int row) {
        RecyclerView rv = activity.findViewById(list);
        TestSupport.waitFor(() -> rv.getChildCount() > row);
        rv.getChildAt(row).performClick();
    }

    /** Writes a photo where the camera intent asks for it (a file of the app's FileProvider). */
    public static void takePhoto(Activity activity, Intent camera) throws Exception {
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        try (OutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void eventGuestChecksInWithCodeAndPhoto() throws Exception {
        TestSupport.host();
        TestSupport.loggedIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.checkinOtp).performClick();
        OtpMainFragment otpMain = next(home, OtpMainFragment.class);
        otpMain.findViewById(R.id.eventBTN).performClick();
        EventsFragment events = next(otpMain, EventsFragment.class);
        tapRow(events, R.id.recyclerView, 0);
        GuestListActivity guests = next(events, GuestListActivity.class);
        assertEquals("1", guests.getIntent().getStringExtra("eventId"));
        tapRow(guests, R.id.recyclerViewGuest, 0);
        CodeVerificationActivity code = next(guests, CodeVerificationActivity.class);
        int[] boxes = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
        for (int i = 0; i < 4; i++) ((TextView) code.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        code.findViewById(R.id.buttonVerify).performClick();
        TestSupport.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        ThankYouActivity thanks = next(code, ThankYouActivity.class);
        assertEquals("1", thanks.getIntent().getStringExtra("guestId"));

        thanks.findViewById(R.id.userImageIV).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.textViewTakePic).performClick();
        Intent camera = shadowOf(thanks).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        takePhoto(thanks, camera);
        shadowOf(thanks).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        thanks.findViewById(R.id.buttonUpload).performClick();
        TestSupport.waitFor(() -> shadowOf(thanks).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(thanks).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
