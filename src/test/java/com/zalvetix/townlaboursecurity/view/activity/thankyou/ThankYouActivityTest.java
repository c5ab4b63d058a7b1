/*
 * Robolectric test of ThankYouActivity for guest "4": tapping the user image opens a dialog, its
 * gallery option starts an ACTION_PICK request, and the request is answered with a file URI of
 * TestSupport.picture(). Uploading then leads to HomeActivity.
 */
package com.zalvetix.townlaboursecurity.view.activity.thankyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest {

    @Test
    public void galleryPhotoIsUploadedForTheGuestThenHome() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The guest id travels as the "guestId" string extra the screen is built with.
        ThankYouActivity screen = Robolectric.buildActivity(ThankYouActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThankYouActivity.class).putExtra("guestId", "4")).setup().get();
        screen.findViewById(R.id.userImageIV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewGallery).performClick();
        // getNextStartedActivity consumes the pick request, which is then answered with RESULT_OK.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestSupport.picture())));
        // Runs the main-looper work that handles the picked image before Upload is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.buttonUpload).performClick();
        TestSupport.waitForScreen(HomeActivity.class);
    }
}
