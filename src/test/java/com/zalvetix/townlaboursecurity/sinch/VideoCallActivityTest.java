/*
 * Robolectric tests of the video call screen, driven through the Sinch service interface that
 * TestSupport provides. setUp starts the Sinch client under the guard's user id; after that,
 * relaying a push payload raises an incoming call whose screen ring picks up. Tests check that
 * answering or declining stops the vibration, and that an unknown call id closes the screen and
 * leaves no notification.
 */
package com.zalvetix.townlaboursecurity.sinch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SinchService.SinchServiceInterface sinch;

    @Before
    public void setUp() {
        TestSupport.host();
        sinch = TestSupport.sinch();
        // The client is started before any payload is relayed; ring depends on a running client to
        // turn the payload into an incoming call.
        sinch.startClient("9876543210_Ravi Singh");
    }

    private VideoCallActivity ring(String callId) {
        // The payload has "video" set to true; each call in one test needs its own callId, hence
        // "v-1" then "v-2".
        sinch.relayRemotePushNotificationPayload(Collections.singletonMap("sinch",
                "{\"callId\":\"" + callId + "\",\"userId\":\"9000000011_Asha Rao\",\"video\":true}"));
        return TestSupport.open(VideoCallActivity.class);
    }

    @Test
    public void answeringOrDecliningAnIncomingVideoCallStopsTheVibration() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        VideoCallActivity screen = ring("v-1");
        assertTrue(shadowOf(vibrator).isVibrating());
        TestSupport.click(screen, R.id.imageViewConnect);
        assertFalse(shadowOf(vibrator).isVibrating());
        // After answering, the caller detail panel is hidden and the remote video view becomes the
        // only child of its container.
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutDetail).getVisibility());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.relativeLayoutRemoteView)).getChildCount());

        VideoCallActivity declined = ring("v-2");
        assertTrue(shadowOf(vibrator).isVibrating());
        // Declining an incoming call also stops the vibration and finishes the screen.
        TestSupport.click(declined, R.id.imageViewDisconnectInComing);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(declined.isFinishing());
    }

    @Test
    public void unknownCallIdClosesTheScreenAndItsNotification() {
        // CALL_ID "none" matches no call known to the client, so the screen aborts during setup.
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class, new Intent(app, VideoCallActivity.class)
                .putExtra("CALL_ID", "none").putExtra("CallerName", "9876543211_Meena Patil").putExtra("CALL_TYPE", "outgoing"))
                .setup().get();
        assertEquals("Call abort wrong caller id", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
