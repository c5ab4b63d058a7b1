/*
 * Maps one visitor record from a JSON lookup result onto fields through Gson: name, mobile,
 * purpose, tower and flat, status, timestamps, three image lists, and the security and society
 * ids. Field names mix an m-prefixed style with snake_case, but only the @SerializedName strings
 * decide which JSON key fills each field. A field can therefore be renamed freely, while its
 * annotation value must stay as it is. Missing keys leave fields null, the three lists included.
 */
package com.zalvetix.townlaboursecurity.model.getvisitorbymobile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Silences warnings about members that no code calls, since Gson fills the fields by reflection
 * rather than through the setters.
 */
@SuppressWarnings("unused")
public class Data {

    @SerializedName("created_at")
    private String mCreatedAt;
    @SerializedName("flat")
    private String mFlat;
    @SerializedName("image")
    private List<String> mImage;
    @SerializedName("image1")
    private List<String> mImage1;
    /**
     * Unlike the two lists above, these elements are typed Object. Gson therefore yields a String
     * for a JSON string, a Double for a number and a map for a nested object, and callers must
     * check each element's type before casting.
     */
    @SerializedName("image2")
    private List<Object> mImage2;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("name")
    private String mName;
    @SerializedName("purpose")
    private String mPurpose;
    @SerializedName("time_at")
    private String mTimeAt;
    @SerializedName("tower")
    private String mTower;
    @SerializedName("visitor_status")
    private String mVisitorStatus;

    @SerializedName("security_id")
    private String security_id;

    @SerializedName("society_id")
    private String society_id;

    /**
     * The Java name visitor_id differs from the JSON key "visitorId", and the same holds for
     * visitor_id2 and "visitorId2" below.
     */
    @SerializedName("visitorId")
    private String visitor_id;

    @SerializedName("visitorId2")
    private String visitor_id2;

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    public String getVisitor_id2() {
        return visitor_id2;
    }

    public void setVisitor_id2(String visitor_id2) {
        this.visitor_id2 = visitor_id2;
    }

    public String getSecurity_id() {
        return security_id;
    }

    public void setSecurity_id(String security_id) {
        this.security_id = security_id;
    }

    public String getSociety_id() {
        return society_id;
    }

    public void setSociety_id(String society_id) {
        this.society_id = society_id;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        mCreatedAt = createdAt;
    }

    public String getFlat() {
        return mFlat;
    }

    public void setFlat(String flat) {
        mFlat = flat;
    }

    public List<String> getImage() {
        return mImage;
    }

    public void setImage(List<String> image) {
        mImage = image;
    }

    public List<String> getImage1() {
        return mImage1;
    }

    public void setImage1(List<String> image1) {
        mImage1 = image1;
    }

    public List<Object> getImage2() {
        return mImage2;
    }

    public void setImage2(List<Object> image2) {
        mImage2 = image2;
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

    public String getPurpose() {
        return mPurpose;
    }

    public void setPurpose(String purpose) {
        mPurpose = purpose;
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

    public String getVisitorStatus() {
        return mVisitorStatus;
    }

    public void setVisitorStatus(String visitorStatus) {
        mVisitorStatus = visitorStatus;
    }

}
