/*
 * Robolectric test of the guard-to-guard SOS path: home is built, the check-in/out selection
 * screen's SOS button opens CallGuardActivity, and its list is waited on until the server's rows
 * appear. Tapping the row starts an audio call and the row's video button starts a video call.
 * Both intents carry the same caller extras, which the test reads back from the started screens.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.sinch.VideoCallActivity;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.calling.AudioCallActivity;
import com.zalvetix.townlaboursecurity.view.activity.checkinOutSelection.CheckInOutSelectionActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallGuardActivityTest {

    @Test
    public void sosListsTheOtherGuardsAndCallsOneByAudioOrVideo() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        Application app = RuntimeEnvironment.getApplication();
        // Location, camera, storage, audio and phone-state permissions are granted before
        // HomeActivity is built, so the screens' permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // Stored in SharedPref before home is built, so HomeActivity reads it during setup.
        SharedPref.getInstance().setString("onlyforscan", "1");
        // Only HomeActivity's start-up matters here, so the controller is dropped and the next
        // screen is reached through TestSupport.open.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.open(CheckInOutSelectionActivity.class).findViewById(R.id.tvSOS).performClick();
        CallGuardActivity sos = TestSupport.open(CallGuardActivity.class);
        RecyclerView rows = sos.findViewById(R.id.recyclerView);
        // The rows arrive asynchronously, so the test polls until the RecyclerView has laid out a
        // child before counting.
        TestSupport.waitFor(() -> rows.getChildCount() > 0);
        // The logged-in guard "1" is not among the rows; the adapter holds exactly one guard.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("Meena Patil", TestSupport.text(row.findViewById(R.id.tvName)));
        assertEquals("9876543211", TestSupport.text(row.findViewById(R.id.tvNumber)));

        row.performClick();
        Intent audio = TestSupport.waitForScreen(AudioCallActivity.class);
        // CallerName joins number and name with an underscore: "9876543211" + "_" + "Meena Patil".
        assertEquals("9876543211_Meena Patil", audio.getStringExtra("CallerName"));
        assertEquals("outgoing", audio.getStringExtra("CALL_TYPE"));
        // Building AudioCallActivity from the captured intent shows it stays open after setup and
        // posts the "Call progressing" toast.
        assertFalse(Robolectric.buildActivity(AudioCallActivity.class, audio).setup().get().isFinishing());
        assertEquals("Call progressing", ShadowToast.getTextOfLatestToast());

        // The video button sits inside the row, so clicking it starts VideoCallActivity rather
        // than the row's audio call.
        row.findViewById(R.id.videoCall).performClick();
        Intent video = TestSupport.waitForScreen(VideoCallActivity.class);
        assertEquals("9876543211_Meena Patil", video.getStringExtra("CallerName"));
        assertEquals("outgoing", video.getStringExtra("CALL_TYPE"));
    }
}
