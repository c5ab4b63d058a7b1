/*
 * Holds one society member as Gson reads it from a data array: id, name, phone, flat and block,
 * all kept as strings. There are no setters, so the values stay as parsed.
 */
package com.zalvetix.townlaboursecurity.model.allSocietyUsers;

import com.google.gson.annotations.SerializedName;

public class SocietyUser {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("flat")
    private String mFlat;
    @SerializedName("block")
    private String mBlock;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getFlat() {
        return mFlat;
    }

    public String getBlock() {
        return mBlock;
    }
}
