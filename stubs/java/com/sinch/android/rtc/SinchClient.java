// Stand-in for the Sinch calling SDK's client, with no network. start() reports started to the listener on the
// main looper; callUser() places a call; a relayed push payload (format in SinchHelpers) rings an incoming call
// for the listener, or, when cancelled or timed out, ends that ringing call; both give a NotificationResult.
package com.sinch.android.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallEndCause;
import com.sinch.android.rtc.calling.CallNotificationResult;
import com.sinch.android.rtc.video.VideoController;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SinchClient {
    public interface SinchClientListener {
        void onClientStarted(SinchClient client);

        void onIncomingCall(SinchClient client, Call call);
    }

    private static class Payload {
        String callId, userId;
        boolean video, cancelled, timedOut;
    }

    private final String userId;
    private final SinchClientListener listener;
    private final AudioController audioController;
    private final VideoController videoController;
    private final Map<String, Call> calls = new HashMap<>();
    private boolean started;

    public SinchClient(Context context, String userId, SinchClientListener listener) {
        this.userId = userId;
        this.listener = listener;
        audioController = new AudioController(context);
        videoController = new VideoController(context);
    }

    /**
     * Reports started on the next main-loop turn without contacting any server, unlike the real
     * client, which connects to the Sinch service first; terminate() before that turn drops the
     * report.
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) listener.onClientStarted(this);
        });
    }

    public void terminate() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public String getLocalUserId() {
        return userId;
    }

    public Call callUser(String remoteUserId, boolean video) {
        return new Call(UUID.randomUUID().toString(), remoteUserId, video, false, calls);
    }

    public Call getCall(String callId) {
        return calls.get(callId);
    }

    public AudioController getAudioController() {
        return audioController;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Only this stub's own JSON under "sinch" is read; a missing value or callId gives a result
     * that is not a call.
     */
    public NotificationResult relayRemotePushNotificationPayload(Map payload) {
        Payload p = new Gson().fromJson(String.valueOf(payload.get(SinchHelpers.PAYLOAD_KEY)), Payload.class);
        if (p == null || p.callId == null) return new NotificationResult(null);
        if (p.cancelled || p.timedOut) {
            Call ringing = calls.get(p.callId);
            if (ringing != null) ringing.end(p.cancelled ? CallEndCause.CANCELED : CallEndCause.TIMEOUT);
        } else {
            listener.onIncomingCall(this, new Call(p.callId, p.userId, p.video, true, calls));
        }
        return new NotificationResult(new CallNotificationResult(p.userId, p.cancelled, p.timedOut));
    }
}
