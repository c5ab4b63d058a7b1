/*
 * Wraps a history reply made of a status number, a message and a list of dated Result groups, each
 * of which holds DataResult entries.
 */
package com.zalvetix.townlaboursecurity.model.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class HistoryResponse {

    @SerializedName("result")
    private List<Result> mResult;
    /**
     * This boxed Long stays null when "status" is absent, and unboxing it to a long then throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Long mStatus;

    @SerializedName("message")
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Result> getResult() {
        return mResult;
    }

    public void setResult(List<Result> result) {
        mResult = result;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

}
