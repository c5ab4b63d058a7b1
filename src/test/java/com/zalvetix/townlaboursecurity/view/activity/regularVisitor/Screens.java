package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

/** The in-app camera, in its package to reach the capture's saveImage; and the photos it took, as the screens show them. */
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

    /** Waits until the image loader has put a photo fetched from the stand-in into view (the placeholder is a shape). */
    public static void seesPhoto(ImageView view) {
        TestSupport.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
    }
}
