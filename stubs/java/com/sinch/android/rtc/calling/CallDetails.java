// Stand-in for the Sinch calling SDK's CallDetails.
package com.sinch.android.rtc.calling;

public class CallDetails {
    CallEndCause endCause;

    public CallEndCause getEndCause() {
        return endCause;
    }
}
