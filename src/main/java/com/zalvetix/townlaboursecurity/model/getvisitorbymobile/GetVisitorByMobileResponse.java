/*
 * Gson-mapped reply with a numeric status and a message. Both are null when the JSON leaves them
 * out.
 */
package com.zalvetix.townlaboursecurity.model.getvisitorbymobile;

import com.google.gson.annotations.SerializedName;

public class GetVisitorByMobileResponse {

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
