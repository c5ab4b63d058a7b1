/*
 * Gson fills status and message from the JSON reply's named keys; the getters only read them, and
 * a missing key leaves its field null.
 */
package com.zalvetix.townlaboursecurity.model.insertRegularMember;

import com.google.gson.annotations.SerializedName;

public class InsertRegularMemberResponse {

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
