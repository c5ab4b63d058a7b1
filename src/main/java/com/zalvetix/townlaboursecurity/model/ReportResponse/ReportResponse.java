/*
 * Gson-mapped reply with a numeric status read as a Long and a message. Either is null when its
 * JSON key is absent.
 */
package com.zalvetix.townlaboursecurity.model.ReportResponse;

import com.google.gson.annotations.SerializedName;

public class ReportResponse {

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
}
