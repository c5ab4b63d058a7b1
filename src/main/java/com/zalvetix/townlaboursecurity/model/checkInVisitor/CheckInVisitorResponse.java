/*
 * Gson-mapped reply to a check-in with a status and a message. setMessage is its only setter, so
 * only the message can change after parsing.
 */
package com.zalvetix.townlaboursecurity.model.checkInVisitor;

import com.google.gson.annotations.SerializedName;

public class CheckInVisitorResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
