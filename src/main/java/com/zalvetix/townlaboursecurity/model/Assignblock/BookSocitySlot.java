/*
 * Gson-mapped reply to a slot booking: a numeric status, a message and the id given under the JSON
 * key insertid. Any missing key leaves its field null.
 */
package com.zalvetix.townlaboursecurity.model.Assignblock;

import com.google.gson.annotations.SerializedName;

public class BookSocitySlot {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("insertid")
    private String mInsertid;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getInsertid() {
        return mInsertid;
    }
}
