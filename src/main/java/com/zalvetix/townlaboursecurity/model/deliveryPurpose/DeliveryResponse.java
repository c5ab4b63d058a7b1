/*
 * Gson-mapped reply whose result key holds a single string here, while DeliveryPurposeResponse
 * reads the same key as a list.
 */
package com.zalvetix.townlaboursecurity.model.deliveryPurpose;

import com.google.gson.annotations.SerializedName;

public class DeliveryResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("result")
    private String mResult;

    public Long getStatus() {
        return mStatus;
    }

    public String getResult() {
        return mResult;
    }
}
