/*
 * Receives an image decode outcome: a ZXing Result, or a failure type and reason.
 */
package com.zalvetix.townlaboursecurity.qrcodescanner.decode;

import com.google.zxing.Result;

public interface DecodeImageCallback {
    void decodeSucceed(Result result);
    void decodeFail(int type, String reason);
}
