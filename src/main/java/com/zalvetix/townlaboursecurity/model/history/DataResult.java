/*
 * Carries one visitor history entry as Gson reads it from JSON: names, tower, flat and a list of
 * FlatDetail, times, date and expected checkout, status and acceptance, package fields, a
 * passcode, a note, and company and designation. The contact fields "mobile", "phone" and
 * "visitor_mobile" are bound to separate keys, so filling one never fills another. Gson reads and
 * writes the fields directly, so getter and setter names play no part in the mapping. Only the
 * @SerializedName strings must match the keys exactly, case included.
 */
package com.zalvetix.townlaboursecurity.model.history;

import com.google.gson.annotations.SerializedName;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;

import java.util.List;

@SuppressWarnings("unused")
public class DataResult {

    @SerializedName("acceptBy")
    private String acceptBy;
    @SerializedName("countryName")
    private String countryName;
    /**
     * "checkoutbyuser" is all lowercase while "acceptBy" above is camel case, and a case mismatch
     * on either side leaves that field null.
     */
    @SerializedName("checkoutbyuser")
    private String checkoutbyuser;
    @SerializedName("flat")
    private String mFlat;
    /**
     * Here "image" is a single string, whereas the visitor lookup model reads a key of the same
     * name as a list.
     */
    @SerializedName("image")
    private String mImage;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("name")
    private String mName;
    @SerializedName("purpose")
    private String mPurpose;
    /**
     * time_at and date are separate strings that nothing here combines or checks, so an entry can
     * hold one without the other.
     */
    @SerializedName("time_at")
    private String mTimeAt;
    @SerializedName("tower")
    private String mTower;
    @SerializedName("visitor_status")
    private String visitor_status;
    @SerializedName("visitorId")
    private String visitor_id;
    @SerializedName("visitorId2")
    private String visitor_id2;
    @SerializedName("phone")
    private String phone;
    @SerializedName("username")
    private String username;
    @SerializedName("vehicle")
    private String vehicle;
    @SerializedName("visitor_mobile")
    private String mvisitor_mobile;
    /**
     * The key "Attendence_status" begins with a capital letter and must be kept letter for letter,
     * because Gson's match is case-sensitive.
     */
    @SerializedName("Attendence_status")
    private String mAttendence_status;
    @SerializedName("company")
    private String company;
    @SerializedName("designation")
    private String designation;

    /**
     * The Java name flatlist differs from the JSON key "flatDetail". If the key is absent, the
     * list stays null rather than empty, so callers must check it before iterating.
     */
    @SerializedName("flatDetail")
    private List<FlatDetail> flatlist;

    @SerializedName("packedgeduration")
    private String packedgeduration;

    @SerializedName("expect_checkout")
    private String expect_checkout;

    /**
     * packedgetype and packageType below are two distinct keys mapped to two fields, and each is
     * set only when its own key appears.
     */
    @SerializedName("packedgetype")
    private String packedgetype;

    /**
     * The passcode is held as a plain string, so a leading zero such as in "0427" is kept, which a
     * numeric type would drop.
     */
    @SerializedName("passcode")
    private String passcode;

    @SerializedName("packageType")
    private String mpackageType;

    @SerializedName("date")
    private String date;

    @SerializedName("note")
    private String note;

    public String getCheckoutbyuser() {
        return checkoutbyuser;
    }

    public void setCheckoutbyuser(String checkoutbyuser) {
        this.checkoutbyuser = checkoutbyuser;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public String getPackedgetype() {
        return packedgetype;
    }

    public void setPackedgetype(String packedgetype) {
        this.packedgetype = packedgetype;
    }

    public String getExpect_checkout() {
        return expect_checkout;
    }

    public void setExpect_checkout(String expect_checkout) {
        this.expect_checkout = expect_checkout;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPackedgeduration() {
        return packedgeduration;
    }

    public void setPackedgeduration(String packedgeduration) {
        this.packedgeduration = packedgeduration;
    }

    public List<FlatDetail> getFlatlist() {
        return flatlist;
    }

    public void setFlatlist(List<FlatDetail> flatlist) {
        this.flatlist = flatlist;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public String getAcceptBy() {
        return acceptBy;
    }

    public void setAcceptBy(String acceptBy) {
        this.acceptBy = acceptBy;
    }

    public String getFlat() {
        return mFlat;
    }

    public void setFlat(String flat) {
        mFlat = flat;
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

    public String getVisitor_status() {
        return visitor_status;
    }

    public void setVisitor_status(String visitor_status) {
        this.visitor_status = visitor_status;
    }

    /**
     * This accessor and the four after it keep a lowercase letter right after get or set, unlike
     * the bean style used elsewhere, so callers and any bean-based tooling must use these exact
     * names. Gson mapping is unaffected.
     */
    public String getvisitor_mobile() {
        return mvisitor_mobile;
    }

    public void setvisitor_mobile(String visitor_mobile) {
        mvisitor_mobile = visitor_mobile;
    }

    public String getmAttendence_status() {
        return mAttendence_status;
    }

    public void setmAttendence_status(String Attendence_status) {
        mAttendence_status = Attendence_status;
    }

    public String getpackageType() {
        return mpackageType;
    }

    public void setpackageType(String packageType) {
        mpackageType = packageType;
    }
}
