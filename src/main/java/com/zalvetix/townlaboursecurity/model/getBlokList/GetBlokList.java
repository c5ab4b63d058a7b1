/*
 * Gson-mapped reply listing block names as plain strings under the key block, alongside a status
 * and a message. The list is null if the key is absent.
 */
package com.zalvetix.townlaboursecurity.model.getBlokList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBlokList {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("block")
    private List<String> mBlock;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<String> getBlock() {
        return mBlock;
    }
}
