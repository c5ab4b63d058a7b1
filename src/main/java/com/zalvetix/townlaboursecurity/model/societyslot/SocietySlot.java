/*
 * Gson-read reply whose result key holds a list of SocietySlotResult entries next to a numeric
 * status.
 */
package com.zalvetix.townlaboursecurity.model.societyslot;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SocietySlot {

    @SerializedName("status")
    private Long mStatus;
    /**
     * Null, not an empty list, when the reply has no result key.
     */
    @SerializedName("result")
    private ArrayList<SocietySlotResult> mResult;

    public Long getStatus() {
        return mStatus;
    }

    public ArrayList<SocietySlotResult> getResult() {
        return mResult;
    }
}
