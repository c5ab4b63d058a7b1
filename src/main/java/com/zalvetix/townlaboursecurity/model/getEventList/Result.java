/*
 * Holds one event entry: title, date and time as separate strings, neither combined nor parsed,
 * plus a partyId and a userId. All are read-only once Gson fills them.
 */
package com.zalvetix.townlaboursecurity.model.getEventList;

import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("title")
    private String mTitle;
    @SerializedName("date")
    private String mDate;
    @SerializedName("time")
    private String mTime;
    @SerializedName("partyId")
    private String mPartyId;
    @SerializedName("userId")
    private String mUserId;

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getPartyId() {
        return mPartyId;
    }

    public String getUserId() {
        return mUserId;
    }
}
