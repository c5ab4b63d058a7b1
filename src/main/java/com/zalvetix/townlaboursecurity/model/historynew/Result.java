/*
 * Gson fills one history entry from a JSON object, matching each field to the exact,
 * case-sensitive key in its annotation. JSON keys with no matching field are skipped, and fields
 * whose key is absent stay null. Entries can nest through the result list, so one entry may carry
 * child entries of the same shape. Getters and setters only read or replace fields, with no
 * validation or conversion.
 */
package com.zalvetix.townlaboursecurity.model.historynew;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("acceptBy")
    private String mAcceptBy;
    /**
     * The capital A and the spelling of this key must match the JSON exactly, or the field stays
     * null.
     */
    @SerializedName("Attendence_status")
    private String mAttendenceStatus;
    @SerializedName("date")
    private String mDate;
    @SerializedName("flat")
    private String mFlat;
    @SerializedName("flatDetail")
    private String mFlatDetail;
    @SerializedName("image")
    private String mImage;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("name")
    private String mName;
    @SerializedName("packageType")
    private String mPackageType;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a
     * number becomes a Double under Gson's default settings, and an object becomes a map, so
     * callers must check the type before casting.
     */
    @SerializedName("phone")
    private Object mPhone;
    @SerializedName("purpose")
    private String mPurpose;
    /**
     * Same Result type nested inside itself, so a reply may form a tree, and code that walks it
     * recursively goes as deep as the JSON does.
     */
    @SerializedName("result")
    private List<Result> mResult;
    @SerializedName("time_at")
    private String mTimeAt;
    @SerializedName("tower")
    private String mTower;
    /**
     * Object for the same reason as the phone field; a numeric id read here arrives as a Double,
     * so 42 turns into 42.0 if converted to text.
     */
    @SerializedName("userId")
    private Object mUserId;
    /**
     * Also Object, so its runtime type follows the JSON value.
     */
    @SerializedName("username")
    private Object mUsername;
    @SerializedName("vehicle")
    private String mVehicle;
    @SerializedName("visitorId")
    private String mVisitorId;
    /**
     * A separate key from visitorId; both are kept, and neither is derived from the other here.
     */
    @SerializedName("visitorId2")
    private String mVisitorId2;
    @SerializedName("visitor_mobile")
    private String mVisitorMobile;
    @SerializedName("visitor_status")
    private String mVisitorStatus;

    public String getAcceptBy() {
        return mAcceptBy;
    }

    public void setAcceptBy(String acceptBy) {
        mAcceptBy = acceptBy;
    }

    public String getAttendenceStatus() {
        return mAttendenceStatus;
    }

    public void setAttendenceStatus(String attendenceStatus) {
        mAttendenceStatus = attendenceStatus;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getFlat() {
        return mFlat;
    }

    public void setFlat(String flat) {
        mFlat = flat;
    }

    public String getFlatDetail() {
        return mFlatDetail;
    }

    public void setFlatDetail(String flatDetail) {
        mFlatDetail = flatDetail;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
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

    public String getPackageType() {
        return mPackageType;
    }

    public void setPackageType(String packageType) {
        mPackageType = packageType;
    }

    /**
     * Returns the raw value exactly as Gson produced it, so the field comment above lists which
     * types may appear.
     */
    public Object getPhone() {
        return mPhone;
    }

    public void setPhone(Object phone) {
        mPhone = phone;
    }

    public String getPurpose() {
        return mPurpose;
    }

    public void setPurpose(String purpose) {
        mPurpose = purpose;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entry; null when the
     * key was absent.
     */
    public List<Result> getResult() {
        return mResult;
    }

    public void setResult(List<Result> result) {
        mResult = result;
    }

    public String getTimeAt() {
        return mTimeAt;
    }

    public void setTimeAt(String timeAt) {
        mTimeAt = timeAt;
    }

    public String getTower() {
        return mTower;
    }

    public void setTower(String tower) {
        mTower = tower;
    }

    public Object getUserId() {
        return mUserId;
    }

    public void setUserId(Object userId) {
        mUserId = userId;
    }

    public Object getUsername() {
        return mUsername;
    }

    public void setUsername(Object username) {
        mUsername = username;
    }

    public String getVehicle() {
        return mVehicle;
    }

    public void setVehicle(String vehicle) {
        mVehicle = vehicle;
    }

    public String getVisitorId() {
        return mVisitorId;
    }

    public void setVisitorId(String visitorId) {
        mVisitorId = visitorId;
    }

    public String getVisitorId2() {
        return mVisitorId2;
    }

    public void setVisitorId2(String visitorId2) {
        mVisitorId2 = visitorId2;
    }

    public String getVisitorMobile() {
        return mVisitorMobile;
    }

    public void setVisitorMobile(String visitorMobile) {
        mVisitorMobile = visitorMobile;
    }

    public String getVisitorStatus() {
        return mVisitorStatus;
    }

    public void setVisitorStatus(String visitorStatus) {
        mVisitorStatus = visitorStatus;
    }

}
