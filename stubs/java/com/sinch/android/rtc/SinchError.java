// Stand-in for the Sinch calling SDK's SinchError (used as a type only; the stand-in client never fails to start).
package com.sinch.android.rtc;

public interface SinchError {
}
