/*
 * Gson fills a login reply into this holder: a list of user Result records, a numeric status and a
 * message, all exposed through unchecked getters and setters.
 */
package com.zalvetix.townlaboursecurity.model.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

    @SerializedName("result")
    private List<Result> mResult;
    @SerializedName("status")
    private Long mStatus;
    /**
     * Package-private rather than private, so same-package code can reach it without the accessor.
     */
    @SerializedName("message")
    String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
