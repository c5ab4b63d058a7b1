/*
 * Gson-mapped reply whose only field is the result array of GetBookedSlotsdata. It has no status
 * or message key.
 */
package com.zalvetix.townlaboursecurity.model.getsocity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookedSocity {

    @SerializedName("result")
    private List<GetBookedSlotsdata> mResult;

    public List<GetBookedSlotsdata> getResult() {
        return mResult;
    }
}
