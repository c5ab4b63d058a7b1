/*
 * Holds one id-and-name entry of a result array, read by Gson from the keys id and name.
 */
package com.zalvetix.townlaboursecurity.model.deliveryPurpose;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
