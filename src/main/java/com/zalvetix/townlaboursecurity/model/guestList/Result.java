/*
 * Represents one guest entry that Gson reads from a guest-list payload: first and last name held
 * apart, phone, vehicle, block and flat, a government id, an app status and a guest id. All values
 * are strings that default to null. A full name must therefore be joined from getFName and
 * getLName by the caller, with a check for a missing part.
 */
package com.zalvetix.townlaboursecurity.model.guestList;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Result {

    @SerializedName("block")
    private String block;
    @SerializedName("flat")
    private String flat;
    @SerializedName("govt_id")
    private String govt_id;
    /**
     * "app_status" is kept exactly as received, and no set of allowed values is enforced here, so
     * any comparison against status codes happens in the caller.
     */
    @SerializedName("app_status")
    private String mAppStatus;
    @SerializedName("f_name")
    private String mFName;
    @SerializedName("guest_id")
    private String mGuestId;
    @SerializedName("l_name")
    private String mLName;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("vehicle")
    private String mVehicle;

    public String getGovt_id() {
        return govt_id;
    }

    public void setGovt_id(String govt_id) {
        this.govt_id = govt_id;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(String appStatus) {
        mAppStatus = appStatus;
    }

    public String getFName() {
        return mFName;
    }

    public void setFName(String fName) {
        mFName = fName;
    }

    public String getGuestId() {
        return mGuestId;
    }

    public void setGuestId(String guestId) {
        mGuestId = guestId;
    }

    public String getLName() {
        return mLName;
    }

    public void setLName(String lName) {
        mLName = lName;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getVehicle() {
        return mVehicle;
    }

    public void setVehicle(String vehicle) {
        mVehicle = vehicle;
    }
}
