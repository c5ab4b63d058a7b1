package com.zalvetix.townlaboursecurity.model.AddRegularVisitor;

import com.google.gson.annotations.SerializedName;

/**
 * Request element only: Gson writes it into the flatDetail part.
 */
public class FlatDetailResponse {

    @SerializedName("flat")
    private String flat;
    @SerializedName("tower")
    private String tower;

    public FlatDetailResponse(String flat, String tower) {
        this.flat = flat;
        this.tower = tower;
    }
}
