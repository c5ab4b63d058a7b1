/*
 * Carries one visitor's entry data between screens and the upload. This covers identity, contact,
 * vehicle, purpose, temperature, destination tower and flat, id details, company and designation,
 * plus four File slots. Every member is a plain getter-setter pair with no checks.
 */
package com.zalvetix.townlaboursecurity.model.addVisitor;

import java.io.File;

/**
 * One shared form holder. Its texts start as "" because screens and WebServices read them without
 * null checks; the photos are transient because screens log the holder with Gson, which cannot
 * reflect into java.io.File on a JDK host.
 */
public class AddVisitorDetailToServer {

    private String name = "";
    private String mobile = "";
    private String vehicle = "";
    private String purpose = "";
    private String bodyTemperature = "";
    /**
     * image_url is a text field kept apart from the image File below, so setting one never changes
     * the other.
     */
    private String image_url = "";
    private String tower = "";
    private String flat = "";
    private String societyUserId = "";
    private String note = "";
    private String passcode = "";
    /**
     * govtidString holds typed text, while govtid further down holds a File. The two are set
     * independently.
     */
    private String govtidString = "";
    private String company = "";
    private String designation = "";
    /**
     * country and email are the only text fields without a "" start. They stay null until set, so
     * readers need a null check for these two.
     */
    private String country;
    private String email;
    private String visitingToMeet = "";
    /**
     * Because they are transient, these four File fields are left out of any Gson serialisation or
     * parsing of the holder. They can be reached only through their getters and setters.
     */
    private transient File image;
    private transient File image1;
    private transient File image2;
    private transient File govtid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // Setters store whatever they are given, so passing null here undoes the "" default that
        // readers of the text fields depend on.
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(String bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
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

    public String getSocietyUserId() {
        return societyUserId;
    }

    public void setSocietyUserId(String societyUserId) {
        this.societyUserId = societyUserId;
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

    public String getGovtidString() {
        return govtidString;
    }

    public void setGovtidString(String govtidString) {
        this.govtidString = govtidString;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getVisitingToMeet() {
        return visitingToMeet;
    }

    public void setVisitingToMeet(String visitingToMeet) {
        this.visitingToMeet = visitingToMeet;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        // Keeps the same File reference the caller passed, so deleting or replacing that file
        // elsewhere affects what getImage returns.
        this.image = image;
    }

    public File getImage1() {
        return image1;
    }

    public void setImage1(File image1) {
        this.image1 = image1;
    }

    public File getImage2() {
        return image2;
    }

    public void setImage2(File image2) {
        this.image2 = image2;
    }

    public File getGovtid() {
        return govtid;
    }

    public void setGovtid(File govtid) {
        this.govtid = govtid;
    }

    /**
     * The typed id text under the name some screens read; nothing sets it separately.
     */
    public String getGovtId() {
        // Reads the same field as getGovtidString, so both getters return the same value and
        // setGovtidString updates both.
        return govtidString;
    }
}
