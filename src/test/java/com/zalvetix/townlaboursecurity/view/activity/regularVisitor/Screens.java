package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.zalvetix.townlaboursecurity.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

/** The in-app camera, in its package to reach the capture's saveImage. */
public final class Screens {
    private Screens() {
    }

    /** Answers the in-app camera that caller opened with a picture, as its capture would. */
    public static void shoot(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(RegularVisitorCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        RegularVisitorCameraActivity camera = Robolectric.buildActivity(RegularVisitorCameraActivity.class, started.intent).setup().get();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ((RegularVisitorCamera2Fragment) camera.getFragmentManager().findFragmentById(R.id.container)).saveImage(jpeg.toByteArray());
        shadowOf(caller).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
