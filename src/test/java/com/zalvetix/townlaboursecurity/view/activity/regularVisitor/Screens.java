package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;

/** What the regular-visitor tests do on the screens: drop-down picks, the message shown, a found row, a photo. */
public final class Screens {
    private Screens() {
    }

    /** Taps picker until its drop-down (filled from the server) lists item, then picks it. */
    public static void choose(View picker, String item) {
        TestSupport.waitFor(() -> {
            picker.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) return false;
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = popup.getContentView().findViewById(R.id.recyclerView);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.textViewItemName)).getText().toString().equals(item)) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            popup.dismiss();
            return false;
        });
    }

    /** The text of the message bar the screen shows. */
    public static String message(Activity screen) {
        TextView[] bar = {null};
        TestSupport.waitFor(() -> (bar[0] = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        return bar[0].getText().toString();
    }

    /** Searches the regular-visitor list for name and gives the one row found. */
    public static View visitor(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recyclerViewVisitorsList);
        TestSupport.waitFor(() -> rows.getAdapter() != null);
        ((EditText) list.findViewById(R.id.search_bar)).setText(name);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        return rows.getChildAt(0);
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
