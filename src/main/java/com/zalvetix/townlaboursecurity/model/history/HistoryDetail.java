/*
 * Holds one history entry as a plain mutable record. It covers who visited, when, where, for what
 * purpose, with what status and package details, and who accepted or checked them out. Nothing
 * here validates or links fields: each setter stores its value as given, and every String starts
 * null, unlike the "" defaults of AddVisitorDetailToServer.
 */
package com.zalvetix.townlaboursecurity.model.history;

import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.FlatDetail;
import java.util.List;

public class HistoryDetail {

    /**
     * A primitive int, so it reads 0 until setType runs. A caller cannot tell an unset type from
     * an explicit 0.
     */
    private int type;
    /**
     * Reuses FlatDetail for the list of tower-and-flat pairs, kept apart from the single tower and
     * flat strings below.
     */
    private List<FlatDetail> flatlist;
    /**
     * date and time are stored as separate strings, with no parsing or check that they agree.
     */
    private String date;
    private String time;
    private String image;
    private String name;
    private String tower;
    private String flat;
    private String purpose;
    private String visitorsStatus;
    private String attendence_status;
    /**
     * visitor_mobile, mobile and phone are three independent fields, so setting one never fills
     * the others.
     */
    private String visitor_mobile;
    private String packageType;
    private String acceptBy;
    /**
     * visitor_id and visitor_id2 are separate strings, each set and read on its own.
     */
    private String visitor_id;
    private String visitor_id2;
    private String note;
    private String checkoutbyuser;
    private String vehicle;
    private String username;
    private String designation;
    private String company;
    private String countryName;
    private String packageDuration;
    /**
     * expect_checkout is kept apart from checkoutbyuser, so an expected time and an actual
     * check-out can both be held.
     */
    private String expect_checkout;
    private String passcode;
    private String mobile;
    private String phone;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FlatDetail> getFlatlist() {
        return flatlist;
    }

    public void setFlatlist(List<FlatDetail> flatlist) {
        this.flatlist = flatlist;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTower() {
        return tower;
    }

    public void setTower(String tower) {
        this.tower = tower;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getVisitorsStatus() {
        return visitorsStatus;
    }

    public void setVisitorsStatus(String visitorsStatus) {
        this.visitorsStatus = visitorsStatus;
    }

    public String getAttendence_status() {
        return attendence_status;
    }

    public void setAttendence_status(String attendence_status) {
        this.attendence_status = attendence_status;
    }

    /**
     * Accessors for visitor_mobile and packageType start in lower case. Callers must use these
     * exact names.
     */
    public String getvisitor_mobile() {
        return visitor_mobile;
    }

    public void setvisitor_mobile(String visitor_mobile) {
        this.visitor_mobile = visitor_mobile;
    }

    public String getpackageType() {
        return packageType;
    }

    public void setpackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getAcceptBy() {
        return acceptBy;
    }

    public void setAcceptBy(String acceptBy) {
        this.acceptBy = acceptBy;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCheckoutbyuser() {
        return checkoutbyuser;
    }

    /**
     * Like every setter here, it stores the value as given, so null clears the field.
     */
    public void setCheckoutbyuser(String checkoutbyuser) {
        this.checkoutbyuser = checkoutbyuser;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPackageDuration() {
        return packageDuration;
    }

    public void setPackageDuration(String packageDuration) {
        this.packageDuration = packageDuration;
    }

    public String getExpect_checkout() {
        return expect_checkout;
    }

    public void setExpect_checkout(String expect_checkout) {
        this.expect_checkout = expect_checkout;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    /**
     * Writes only the mobile field. phone and visitor_mobile keep their own values.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Writes only phone and leaves mobile and visitor_mobile unchanged.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
