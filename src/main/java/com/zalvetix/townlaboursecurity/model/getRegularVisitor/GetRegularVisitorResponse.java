/*
 * Gson-mapped reply with a numeric status and a result array of RegularVisitor entries, which is
 * null when missing.
 */
package com.zalvetix.townlaboursecurity.model.getRegularVisitor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRegularVisitorResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("result")
    private List<RegularVisitor> mResult;

    public Long getStatus() {
        return mStatus;
    }

    public List<RegularVisitor> getResult() {
        return mResult;
    }
}
