/*
 * Robolectric tests of the audio call screen for outgoing, incoming, declined and unknown calls,
 * through the Sinch service that TestSupport provides, with the client started in setUp. An
 * outgoing call is placed with callUserAudio before the screen opens with its id, remote user and
 * "outgoing" type. Incoming calls come from a relayed push payload, and ring picks up the screen
 * this starts. Assertions read Robolectric shadows for toasts, tones, vibration and AudioManager
 * state.
 */
package com.zalvetix.townlaboursecurity.view.activity.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.View;

import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallEndCause;
import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.TestSupport;
import com.zalvetix.townlaboursecurity.sinch.SinchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AudioCallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SinchService.SinchServiceInterface sinch;

    @Before
    public void setUp() {
        TestSupport.host();
        TestSupport.loggedIn("1");
        sinch = TestSupport.sinch();
        sinch.startClient("9876543210_Ravi Singh");
    }

    private AudioCallActivity open(Intent intent) {
        return Robolectric.buildActivity(AudioCallActivity.class, intent).setup().get();
    }

    /**
     * Relaying the payload makes the app start AudioCallActivity itself; the CALL_TYPE check
     * confirms the screen picked up is the incoming one.
     */
    private AudioCallActivity ring(String callId) {
        sinch.relayRemotePushNotificationPayload(Collections.singletonMap("sinch",
                "{\"callId\":\"" + callId + "\",\"userId\":\"9000000011_Asha Rao\"}"));
        AudioCallActivity screen = TestSupport.open(AudioCallActivity.class);
        assertEquals("incoming", screen.getIntent().getStringExtra("CALL_TYPE"));
        return screen;
    }

    @Test
    public void outgoingCallPlaysTheProgressToneTogglesSpeakerAndMuteAndHangsUp() {
        // The call must exist before the screen opens, because the screen looks it up by the
        // CALL_ID extra.
        Call call = sinch.callUserAudio("9876543211_Meena Patil");
        AudioCallActivity screen = open(new Intent(app, AudioCallActivity.class).putExtra("CALL_ID", call.getCallId())
                .putExtra("CallerName", call.getRemoteUserId()).putExtra("CALL_TYPE", "outgoing"));
        // Only the part of the remote user id after the underscore is shown as the name.
        assertEquals("Meena Patil", TestSupport.text(screen.findViewById(R.id.textViewOpponentUserName)));
        assertEquals("Outgoing Call", TestSupport.text(screen.findViewById(R.id.textViewCallType)));
        assertEquals("Call progressing", ShadowToast.getTextOfLatestToast());
        assertEquals(ToneGenerator.TONE_SUP_RINGTONE, ShadowToneGenerator.getPlayedTones().get(0).type());

        AudioManager audio = app.getSystemService(AudioManager.class);
        // Speaker and mute both start off, so one tap each turns them on.
        TestSupport.click(screen, R.id.imageViewSpeaker);
        TestSupport.click(screen, R.id.imageViewMicroPhone);
        assertTrue(audio.isSpeakerphoneOn());
        assertTrue(audio.isMicrophoneMute());
        TestSupport.click(screen, R.id.imageViewDisconnect);
        // Hanging up ends the call as HUNG_UP, removes it from the service and finishes the
        // screen.
        assertEquals(CallEndCause.HUNG_UP, call.getDetails().getEndCause());
        assertNull(sinch.getCall(call.getCallId()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void relayedCallRingsTheIncomingScreenUntilAnsweredOrDeclined() {
        AudioCallActivity screen = ring("in-1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutInComing).getVisibility());
        assertEquals("Asha Rao", TestSupport.text(screen.findViewById(R.id.textViewOpponentUserName)));
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        TestSupport.click(screen, R.id.imageViewConnect);
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertEquals("Call established", ShadowToast.getTextOfLatestToast());
        // After answering, the in-call controls in the outgoing layout are shown and the screen
        // stays open.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutOutGoing).getVisibility());
        assertFalse(screen.isFinishing());

        AudioCallActivity declined = ring("in-2");
        TestSupport.click(declined, R.id.imageViewDisconnectInComing);
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // A declined call is no longer known to the service.
        assertNull(sinch.getCall("in-2"));
        assertTrue(declined.isFinishing());
    }

    @Test
    public void unknownCallIdClosesTheScreen() {
        AudioCallActivity screen = open(new Intent(app, AudioCallActivity.class).putExtra("CALL_ID", "none")
                .putExtra("CallerName", "9876543211_Meena Patil").putExtra("CALL_TYPE", "outgoing"));
        assertEquals("Call abort wrong caller id", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anIncomingScreenThatClosesStopsRinging() {
        // An incoming screen with unknown id "gone" finishes during setup; the lifecycle is then
        // driven through destroy to check that no vibration outlives it.
        ActivityController<AudioCallActivity> ringing = Robolectric.buildActivity(AudioCallActivity.class, new Intent(app, AudioCallActivity.class)
                .putExtra("CALL_ID", "gone").putExtra("CallerName", "9000000011_Asha Rao").putExtra("CALL_TYPE", "incoming")).setup();
        assertTrue(ringing.get().isFinishing());
        ringing.pause().stop().destroy();
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }
}
