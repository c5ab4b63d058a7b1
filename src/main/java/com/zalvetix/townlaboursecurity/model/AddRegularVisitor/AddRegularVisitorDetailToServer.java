/*
 * Holds a regular visitor's form data: the society, name, phone, category id, five optional File
 * slots and the tower-and-flat pairs the visitor is tied to. Only flatDetail starts non-null, as
 * an empty list. Every other field stays null until its setter runs, and no setter checks its
 * input.
 */
package com.zalvetix.townlaboursecurity.model.AddRegularVisitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddRegularVisitorDetailToServer {

    /**
     * Starts as an empty ArrayList so flats can be added at once. setFlatDetail stores the passed
     * list itself, not a copy, so later changes to that list show here, and passing null replaces
     * the empty default.
     */
    private List<FlatDetail> flatDetail = new ArrayList<>();
    private String society_id;
    private String name;
    private String phone;
    private String cat_id;
    /**
     * Each of these five File fields is null until set, and each getter returns the same File
     * object its setter stored.
     */
    private File image;
    private File image1;
    private File image2;
    private File imagedoc1;
    private File imagedoc2;
    private String eventName;
    private String emailId;

    public List<FlatDetail> getFlatDetail() {
        return flatDetail;
    }

    public void setFlatDetail(List<FlatDetail> flatDetail) {
        this.flatDetail = flatDetail;
    }

    public void setsociety_id(String society_id) {
        this.society_id = society_id;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getphone() {
        return phone;
    }

    public void setphone(String phone) {
        this.phone = phone;
    }

    public String getcat_id() {
        return cat_id;
    }

    public void setcat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public File getimage() {
        return image;
    }

    public void setimage(File image) {
        this.image = image;
    }

    public File getimage1() {
        return image1;
    }

    public void setimage1(File image1) {
        this.image1 = image1;
    }

    public File getimage2() {
        return image2;
    }

    public void setimage2(File image2) {
        this.image2 = image2;
    }

    public File getimagedoc1() {
        return imagedoc1;
    }

    public void setimagedoc1(File imagedoc1) {
        this.imagedoc1 = imagedoc1;
    }

    public File getimagedoc2() {
        return imagedoc2;
    }

    public void setimagedoc2(File imagedoc2) {
        this.imagedoc2 = imagedoc2;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
