/*
 * Gson-mapped reply with a numeric status and a message. Both are read-only after parsing and null
 * when the JSON omits them.
 */
package com.zalvetix.townlaboursecurity.model.checkoutbygyard;

import com.google.gson.annotations.SerializedName;

public class CheckoutByGuardResponse {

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
