/*
 * Gson-mapped reply holding only the name string from the JSON key name.
 */
package com.zalvetix.townlaboursecurity.model.Classify;

import com.google.gson.annotations.SerializedName;

public class ClassifyResponse {

    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }
}
