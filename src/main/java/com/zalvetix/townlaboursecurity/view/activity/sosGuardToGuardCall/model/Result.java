/*
 * Gson model of one guard in that list, holding just the "name" and "phone" fields of its JSON
 * object.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("name")
    private String mName;
    @SerializedName("phone")
    private String mPhone;

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }
}
