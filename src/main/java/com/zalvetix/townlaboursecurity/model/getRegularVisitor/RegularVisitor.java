/*
 * Holds one regular visitor as Gson reads it: id, name, phone, a single tower and flat, a category
 * name, an attendance id, five image lists, a list of flats, and check-in and user check-out
 * strings. Most fields have setters so screens can edit the parsed record, but flatlist and
 * checkoutbyuser have only getters.
 */
package com.zalvetix.townlaboursecurity.model.getRegularVisitor;

import com.google.gson.annotations.SerializedName;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;

import java.util.List;

public class RegularVisitor {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("tower")
    private String mTower;
    @SerializedName("flat")
    private String mFlat;
    @SerializedName("catName")
    private String mCatName;
    /**
     * Parsed as a Long, so it is null when the key is missing and callers must guard before
     * unboxing.
     */
    @SerializedName("attendenceId")
    private Long mAttendenceId;
    /**
     * Each image key holds a JSON array of strings, so a single visitor may carry several entries
     * per slot. Each list is null when its key is absent.
     */
    @SerializedName("image")
    private List<String> mImage;
    @SerializedName("image1")
    private List<String> mImage1;
    @SerializedName("image2")
    private List<String> mImage2;
    @SerializedName("imagedoc1")
    private List<String> mImagedoc1;
    @SerializedName("imagedoc2")
    private List<String> mImagedoc2;
    /**
     * Reuses FlatDetail, so each element reads the keys tower, flat and row_id. This list is
     * separate from the single mTower and mFlat above.
     */
    @SerializedName("flatlist")
    private List<FlatDetail> mFlatlist;
    @SerializedName("checkin")
    private String mCheckin;
    @SerializedName("checkoutbyuser")
    private String mCheckoutbyuser;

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

    public String getTower() {
        return mTower;
    }

    public void setTower(String tower) {
        mTower = tower;
    }

    public String getFlat() {
        return mFlat;
    }

    public void setFlat(String flat) {
        mFlat = flat;
    }

    public String getCatName() {
        return mCatName;
    }

    public void setCatName(String catName) {
        mCatName = catName;
    }

    public Long getAttendenceId() {
        return mAttendenceId;
    }

    public void setAttendenceId(Long attendenceId) {
        mAttendenceId = attendenceId;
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

    public List<String> getImage2() {
        return mImage2;
    }

    public void setImage2(List<String> image2) {
        mImage2 = image2;
    }

    public List<String> getImagedoc1() {
        return mImagedoc1;
    }

    public void setImagedoc1(List<String> imagedoc1) {
        mImagedoc1 = imagedoc1;
    }

    public List<String> getImagedoc2() {
        return mImagedoc2;
    }

    public void setImagedoc2(List<String> imagedoc2) {
        mImagedoc2 = imagedoc2;
    }

    public List<FlatDetail> getFlatlist() {
        return mFlatlist;
    }

    /**
     * Named getcheckin and setcheckin in lower case, unlike the other accessors. Callers must use
     * these exact names.
     */
    public String getcheckin() {
        return mCheckin;
    }

    public void setcheckin(String checkin) {
        mCheckin = checkin;
    }

    /**
     * Read-only after parsing because no setter exists for checkoutbyuser.
     */
    public String getCheckoutbyuser() {
        return mCheckoutbyuser;
    }
}
