/*
 * Holds one visitor category, keeping only the name string from the JSON.
 */
package com.zalvetix.townlaboursecurity.model.getCategory;

import com.google.gson.annotations.SerializedName;

public class VisitorCategory {

    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }
}
