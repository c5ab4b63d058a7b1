// Stand-in for the Sinch calling SDK's NotificationResult: what a relayed push payload turned out to be.
package com.sinch.android.rtc;

import com.sinch.android.rtc.calling.CallNotificationResult;

public class NotificationResult {
    private final CallNotificationResult callResult;

    public NotificationResult(CallNotificationResult callResult) {
        this.callResult = callResult;
    }

    public boolean isCall() {
        return callResult != null;
    }

    public CallNotificationResult getCallResult() {
        return callResult;
    }
}
