/*
 * Gson maps a history reply onto this holder: a list of Result entries plus pending-row and status
 * counters, each read or replaced through plain getters and setters with no checks.
 */
package com.zalvetix.townlaboursecurity.model.historynew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryNew {

    @SerializedName("result")
    private List<Result> mResult;
    /**
     * Boxed Long, so an absent or null key leaves null rather than 0, and unboxing such a value
     * throws NullPointerException.
     */
    @SerializedName("row_pending")
    private Long mRowPending;
    @SerializedName("status")
    private Long mStatus;

    public List<Result> getResult() {
        return mResult;
    }

    public void setResult(List<Result> result) {
        mResult = result;
    }

    public Long getRowPending() {
        return mRowPending;
    }

    public void setRowPending(Long rowPending) {
        mRowPending = rowPending;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

}
