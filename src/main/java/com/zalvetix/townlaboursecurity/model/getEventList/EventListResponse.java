/*
 * Gson-mapped reply with a status, a message and a result array. Each element is parsed as this
 * package's Result event entry.
 */
package com.zalvetix.townlaboursecurity.model.getEventList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventListResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("result")
    private List<Result> mResult;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<Result> getResult() {
        return mResult;
    }
}
