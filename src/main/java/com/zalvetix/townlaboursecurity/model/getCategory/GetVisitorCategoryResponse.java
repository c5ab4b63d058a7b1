/*
 * Gson-mapped reply with a status, a message and the visitorCategory array.
 */
package com.zalvetix.townlaboursecurity.model.getCategory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVisitorCategoryResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("message")
    private String mMessage;
    /**
     * Each array element becomes a VisitorCategory that holds only a name. The list is null, not
     * empty, when the key is missing.
     */
    @SerializedName("visitorCategory")
    private List<VisitorCategory> mVisitorCategory;

    public Long getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }

    public List<VisitorCategory> getVisitorCategory() {
        return mVisitorCategory;
    }
}
