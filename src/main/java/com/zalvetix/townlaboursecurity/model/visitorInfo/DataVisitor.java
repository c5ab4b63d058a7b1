/*
 * Holds one visitor record as Gson maps it from JSON. Each field is a String filled from the key
 * named in its @SerializedName, and the accessors read and write the fields directly with no
 * checks. Keys missing from the JSON leave their fields null, so any getter can return null.
 */
package com.zalvetix.townlaboursecurity.model.visitorInfo;

import com.google.gson.annotations.SerializedName;

public class DataVisitor
{

    /**
     * The JSON key, not the Java field name, sets the wire format. The permission flag keeps
     * whatever text the server sends and is not converted to a boolean.
     */
    @SerializedName("isAllow")
    private String mIsAllow;

    @SerializedName("flat")
    private String mFlat;

    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("name")
    private String mName;
    @SerializedName("tower")
    private String mTower;
    @SerializedName("vehicle")
    private String mVehicle;
    @SerializedName("purpose")
    private String purpose;
    @SerializedName("society_id")
    private String society_id;
    @SerializedName("image_url")
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSociety_id() {
        return society_id;
    }

    public void setSociety_id(String society_id) {
        this.society_id = society_id;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getFlat() {
        return mFlat;
    }

    public void setFlat(String flat) {
        mFlat = flat;
    }

    public String getIsAllow() {
        return mIsAllow;
    }

    public void setIsAllow(String isAllow) {
        mIsAllow = isAllow;
    }


    /**
     * Passcode is declared among the methods but maps like the other fields, under the key
     * passcode.
     */
    @SerializedName("passcode")
    private String passcode;

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getTower() {
        return mTower;
    }

    public void setTower(String tower) {
        mTower = tower;
    }

    public String getVehicle() {
        return mVehicle;
    }

    public void setVehicle(String vehicle) {
        mVehicle = vehicle;
    }

}
