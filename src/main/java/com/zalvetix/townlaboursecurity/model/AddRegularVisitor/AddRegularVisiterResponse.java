/*
 * Gson-mapped reply to adding a regular visitor: a numeric status read as a Long, a message and a
 * userId string, each null when its JSON key is absent.
 */
package com.zalvetix.townlaboursecurity.model.AddRegularVisitor;

import com.google.gson.annotations.SerializedName;

public class AddRegularVisiterResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("userId")
    private String mUserId;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getUserId() {
        return mUserId;
    }
}
