/*
 * Gson model of a guard-list response: the JSON "result" array becomes a list of Result entries.
 */
package com.zalvetix.townlaboursecurity.view.activity.sosGuardToGuardCall.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuardList {

    @SerializedName("result")
    private List<Result> mResult;

    public List<Result> getResult() {
        return mResult;
    }
}
