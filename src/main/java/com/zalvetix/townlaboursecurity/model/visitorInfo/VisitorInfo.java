/*
 * Gson-read reply with a status, a message and a data list of Datum records.
 */
package com.zalvetix.townlaboursecurity.model.visitorInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VisitorInfo {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    /**
     * Gson builds the list from the JSON array; a missing data key leaves it null.
     */
    @SerializedName("data")
    private List<Datum> mData;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<Datum> getData() {
        return mData;
    }
}
