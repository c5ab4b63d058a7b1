/*
 * Gson-mapped reply with a status and a result array. Each element is parsed as this package's
 * Result, which holds an id and a name.
 */
package com.zalvetix.townlaboursecurity.model.deliveryPurpose;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryPurposeResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("result")
    private List<Result> mResult;

    public Long getStatus() {
        return mStatus;
    }

    public List<Result> getResult() {
        return mResult;
    }
}
