/*
 * Groups history entries under one date. Gson fills the date string and the nested "result" array
 * of DataResult, so a HistoryResponse holds dates and each date holds its entries.
 */
package com.zalvetix.townlaboursecurity.model.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("date")
    private String mDate;

    @SerializedName("result")
    private List<DataResult> mDataResult;

    public List<DataResult> getDataResult() {
        return mDataResult;
    }

    public void setDataResult(List<DataResult> dataResult) {
        mDataResult = dataResult;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

}
