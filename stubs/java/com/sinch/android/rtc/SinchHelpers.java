// Stand-in for the Sinch calling SDK's SinchHelpers. A push data map is a Sinch payload when it has the key
// "sinch", whose value is JSON: {"callId":"..","userId":"<caller>","video":false,"cancelled":false,"timedOut":false}.
package com.sinch.android.rtc;

import java.util.Map;

public class SinchHelpers {
    public static final String PAYLOAD_KEY = "sinch";

    public static boolean isSinchPushPayload(Map payload) {
        return payload.containsKey(PAYLOAD_KEY);
    }
}
