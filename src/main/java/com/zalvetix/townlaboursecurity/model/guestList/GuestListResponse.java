/*
 * Gson-mapped reply with a status, a message and a result array. Each element is parsed as this
 * package's Result type.
 */
package com.zalvetix.townlaboursecurity.model.guestList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestListResponse {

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
