// Stand-in for the Sinch calling SDK's Call. No network: an outgoing call reports progressing to each listener
// added while it rings; answer() establishes it (and adds the video track of a video call); it ends once.
package com.sinch.android.rtc.calling;

import com.sinch.android.rtc.video.VideoCallListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Call {
    private final String callId, remoteUserId;
    private final boolean video, incoming;
    private final Map<String, Call> liveCalls;
    private final CallDetails details = new CallDetails();
    private final List<CallListener> listeners = new ArrayList<>();
    private boolean established;

    public Call(String callId, String remoteUserId, boolean video, boolean incoming, Map<String, Call> liveCalls) {
        this.callId = callId;
        this.remoteUserId = remoteUserId;
        this.video = video;
        this.incoming = incoming;
        this.liveCalls = liveCalls;
        liveCalls.put(callId, this);
    }

    public String getCallId() {
        return callId;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public boolean isVideo() {
        return video;
    }

    public CallDetails getDetails() {
        return details;
    }

    public void addCallListener(CallListener listener) {
        listeners.add(listener);
        // With no network event to trigger it, progressing is replayed to each listener added
        // while an outgoing call rings.
        if (!incoming && !established && details.endCause == null) {
            listener.onCallProgressing(this);
        }
    }

    public void removeCallListener(CallListener listener) {
        listeners.remove(listener);
    }

    /**
     * Establishes at once, with no remote side; an outgoing call here is established only through
     * this method.
     */
    public void answer() {
        if (established || details.endCause != null) return;
        established = true;
        for (CallListener l : new ArrayList<>(listeners)) {
            l.onCallEstablished(this);
            if (video && l instanceof VideoCallListener) ((VideoCallListener) l).onVideoTrackAdded(this);
        }
    }

    public void hangup() {
        end(CallEndCause.HUNG_UP);
    }

    public void end(CallEndCause cause) {
        if (details.endCause != null) return;
        details.endCause = cause;
        liveCalls.remove(callId);
        for (CallListener l : new ArrayList<>(listeners)) l.onCallEnded(this);
    }

    public void pauseVideo() {
        for (CallListener l : new ArrayList<>(listeners)) {
            if (l instanceof VideoCallListener) ((VideoCallListener) l).onVideoTrackPaused(this);
        }
    }

    public void resumeVideo() {
        for (CallListener l : new ArrayList<>(listeners)) {
            if (l instanceof VideoCallListener) ((VideoCallListener) l).onVideoTrackResumed(this);
        }
    }
}
