/*
 * Reads a short reply that carries only a numeric status and a user id, and Gson by default
 * ignores any other key in the payload.
 */
package com.zalvetix.townlaboursecurity.model.history;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class HistoryResponse1 {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("user_id")
    private String mUserId;

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

}
