/*
 * Wraps a server reply for Gson: a list of DataVisitor records under data, plus a message and a
 * numeric status.
 */
package com.zalvetix.townlaboursecurity.model.visitorInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorInfoMobile
{

    @SerializedName("data")
    private List<DataVisitor> mData;

    @SerializedName("message")
    private String mMessage;

    /**
     * Status is a boxed Long, so it is null when the key is absent, and unboxing it without a
     * check throws.
     */
    @SerializedName("status")
    private Long mStatus;

    public List<DataVisitor> getData() {
        return mData;
    }

    public void setData(List<DataVisitor> data) {
        mData = data;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

}
