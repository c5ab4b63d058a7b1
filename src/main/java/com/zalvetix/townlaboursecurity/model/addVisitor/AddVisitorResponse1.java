/*
 * Gson-mapped reply to adding a visitor: a numeric status, a userId, and isAllow, which arrives as
 * a String rather than a boolean.
 */
package com.zalvetix.townlaboursecurity.model.addVisitor;

import com.google.gson.annotations.SerializedName;

public class AddVisitorResponse1 {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("userId")
    private String mUserId;
    @SerializedName("isAllow")
    private String mIsAllow;

    public Long getStatus() {
        return mStatus;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getIsAllow() {
        return mIsAllow;
    }
}
