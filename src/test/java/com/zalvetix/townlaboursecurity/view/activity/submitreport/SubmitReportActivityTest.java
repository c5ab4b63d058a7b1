/*
 * Robolectric tests of the report screen, which the @Before method opens from home's report button
 * with storage and camera permissions granted. One test fills the description, fills two photo
 * slots through the camera capture and submits, and then expects a confirmation dialog whose OK
 * button closes the screen. The other submits with no description and expects a refusal. takePhoto
 * checks that a slot starts an image-capture request and has TestSupport answer it.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubmitReportActivityTest {
    private SubmitReportActivity report;

    @Before
    public void openFromHome() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home, R.id.report);
        report = TestSupport.open(SubmitReportActivity.class);
    }

    @Test
    public void reportWithTwoPhotosIsSubmittedAndConfirmed() {
        ((EditText) report.findViewById(R.id.descriptionED)).setText("Gate 2 light broken");
        takePhoto(R.id.imageView1);
        takePhoto(R.id.imageView2);
        // Runs work the photo results posted to the main looper, so both slots are settled before
        // submitting.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.button_Submit_report).performClick();
        // Submission completes asynchronously, so the test polls until the latest dialog is an
        // AlertDialog, the confirmation.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report submitted successfully", TestSupport.text(done.findViewById(android.R.id.message)));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmation's positive button is what closes the report screen.
        assertTrue(report.isFinishing());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        report.findViewById(R.id.button_Submit_report).performClick();
        // Nothing was typed into descriptionED, so submitting is refused with this message.
        assertEquals("Please enter description", TestSupport.message(report));
    }

    private void takePhoto(int slot) {
        report.findViewById(slot).performClick();
        // peek leaves the started capture request queued, so TestSupport.shoot can still answer
        // it.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(report).peekNextStartedActivityForResult().intent.getAction());
        TestSupport.shoot(report);
        // Lets the main looper deliver the result before the next slot is tapped.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
