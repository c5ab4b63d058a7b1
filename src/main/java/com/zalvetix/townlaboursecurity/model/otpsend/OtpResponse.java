/*
 * Gson-read reply that adds an OTP string to the usual status and message.
 */
package com.zalvetix.townlaboursecurity.model.otpsend;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    /**
     * Read from the uppercase key OTP; null whenever the reply omits it.
     */
    @SerializedName("OTP")
    private String mOTP;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getOTP() {
        return mOTP;
    }
}
