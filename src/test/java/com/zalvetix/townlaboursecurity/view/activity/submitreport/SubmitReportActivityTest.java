package com.zalvetix.townlaboursecurity.view.activity.submitreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SubmitReportActivityTest {
    private SubmitReportActivity report;

    @Before
    public void openFromHome() throws Exception {
        TestSupport.host();
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        TestSupport.loggedIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        report = Robolectric.buildActivity(SubmitReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void reportWithTwoPhotosIsSubmittedAndConfirmed() throws Exception {
        ((EditText) report.findViewById(R.id.descriptionED)).setText("Gate 2 light broken");
        takePhoto(R.id.imageView1, Color.RED);
        takePhoto(R.id.imageView2, Color.BLUE);
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.button_Submit_report).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report submitted successfully", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        report.findViewById(R.id.button_Submit_report).performClick();
        TestSupport.waitFor(() -> report.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Please enter description",
                ((TextView) report.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    private void takePhoto(int slot, int color) throws Exception {
        report.findViewById(slot).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(report.tempImageFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
