/*
 * Gson-mapped reply with a numeric status and a data array of SocietyUser entries. data is null,
 * not empty, when the key is missing.
 */
package com.zalvetix.townlaboursecurity.model.allSocietyUsers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSocietyUsersResponse {

    @SerializedName("status")
    private Long mStatus;
    @SerializedName("data")
    private List<SocietyUser> mData;

    public Long getStatus() {
        return mStatus;
    }

    public List<SocietyUser> getData() {
        return mData;
    }
}
