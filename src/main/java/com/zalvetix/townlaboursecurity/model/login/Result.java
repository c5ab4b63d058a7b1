/*
 * Gson fills one logged-in user record from the login reply, matching each field to its annotated
 * key. Every field except the country id is a String, including the flag-like settings, so callers
 * compare text instead of testing booleans. Any key absent from the JSON leaves its String field
 * null. Accessors only read or replace values.
 */
package com.zalvetix.townlaboursecurity.model.login;

import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * A JSON number under this key is still accepted, since Gson's string reading turns 17 into
     * "17".
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("society_id")
    private String mSocietyId;
    /**
     * Flag kept as raw text from the ishotel key; its accepted values are not fixed here.
     */
    @SerializedName("ishotel")
    private String ishotel;
    @SerializedName("isSchool")
    private String isSchool;
    @SerializedName("flat_name")
    private String flat_name;
    @SerializedName("tower_name")
    private String tower_name;
    @SerializedName("ai_enable")
    private String ai_enable;
    @SerializedName("registration_base")
    private String registration_base;
    @SerializedName("event_name")
    private String event_name;
    /**
     * Primitive int, so an absent or null country_id leaves 0, which cannot be told apart from a
     * real 0, and a non-numeric value makes Gson throw.
     */
    @SerializedName("country_id")
    private int country;
    @SerializedName("logo")
    private String logo;
    /**
     * This and the next three settings are also text flags, stored exactly as they appear in the
     * JSON.
     */
    @SerializedName("onlyforscan")
    private String onlyforscan;
    @SerializedName("isFrontCamera")
    private String isFrontCamera;
    @SerializedName("checkvisitorout")
    private String checkvisitorout;
    @SerializedName("screenafterscan")
    private String screenafterscan;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOnlyforscan() {
        return onlyforscan;
    }

    public void setOnlyforscan(String onlyforscan) {
        this.onlyforscan = onlyforscan;
    }

    public String getIsFrontCamera() {
        return isFrontCamera;
    }

    public void setIsFrontCamera(String isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    public String getCheckvisitorout() {
        return checkvisitorout;
    }

    public void setCheckvisitorout(String checkvisitorout) {
        this.checkvisitorout = checkvisitorout;
    }

    public String getScreenafterscan() {
        return screenafterscan;
    }

    public void setScreenafterscan(String screenafterscan) {
        this.screenafterscan = screenafterscan;
    }

    /**
     * Setter placed before its getter; both touch the same field mapped from the case-sensitive
     * isSchool key.
     */
    public void setIsSchool(String isSchool) {
        this.isSchool = isSchool;
    }

    public String getIsSchool() {
        return isSchool;
    }

    public String getFlat_name() {
        return flat_name;
    }

    public void setFlat_name(String flat_name) {
        this.flat_name = flat_name;
    }

    public String getTower_name() {
        return tower_name;
    }

    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }

    public String getAi_enable() {
        return ai_enable;
    }

    public void setAi_enable(String ai_enable) {
        this.ai_enable = ai_enable;
    }

    public String getRegistration_base() {
        return registration_base;
    }

    public void setRegistration_base(String registration_base) {
        this.registration_base = registration_base;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    /**
     * Named country but returns the value read from the country_id key.
     */
    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getSocietyId() {
        return mSocietyId;
    }

    public void setSocietyId(String societyId) {
        mSocietyId = societyId;
    }

    public String getIshotel() {
        return ishotel;
    }

    public void setIshotel(String ishotel) {
        this.ishotel = ishotel;
    }
}
