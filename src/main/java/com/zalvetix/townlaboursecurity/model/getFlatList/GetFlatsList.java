/*
 * Gson-mapped reply listing flat names as plain strings under the key flat, with a status and a
 * message. The list is null if absent.
 */
package com.zalvetix.townlaboursecurity.model.getFlatList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFlatsList {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("flat")
    private List<String> mFlat;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<String> getFlat() {
        return mFlat;
    }
}
