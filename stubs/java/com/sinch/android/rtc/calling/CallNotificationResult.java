// Stand-in for the Sinch calling SDK's CallNotificationResult: the call a relayed push payload was about.
package com.sinch.android.rtc.calling;

public class CallNotificationResult {
    private final String remoteUserId;
    private final boolean callCanceled, timedOut;

    public CallNotificationResult(String remoteUserId, boolean callCanceled, boolean timedOut) {
        this.remoteUserId = remoteUserId;
        this.callCanceled = callCanceled;
        this.timedOut = timedOut;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public boolean isCallCanceled() {
        return callCanceled;
    }

    public boolean isTimedOut() {
        return timedOut;
    }
}
