/*
 * Gson-mapped reply with only a numeric status, which is null when the JSON lacks status.
 */
package com.zalvetix.townlaboursecurity.model.FaceFeture;

import com.google.gson.annotations.SerializedName;

public class FaceFetureResponse {

    @SerializedName("status")
    private Long mStatus;

    public Long getStatus() {
        return mStatus;
    }
}
