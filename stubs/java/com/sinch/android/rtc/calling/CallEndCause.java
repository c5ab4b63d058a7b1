// Stand-in for the Sinch calling SDK's CallEndCause.
package com.sinch.android.rtc.calling;

public enum CallEndCause {
    HUNG_UP, CANCELED, TIMEOUT
}
