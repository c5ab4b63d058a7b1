/*
 * Gson fills one parking slot definition with its society, name, time window and creation stamp,
 * plus the list of bookings already made against it under the GetBookedSlots key. Each field is
 * set only from its annotated key and exposed through plain getters and setters.
 */
package com.zalvetix.townlaboursecurity.model.societyslot;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SocietySlotResult {

    @SerializedName("id")
    private Long id;
    @SerializedName("society_id")
    private Long society_id;
    @SerializedName("slot_name")
    private String slot_name;
    /**
     * Parking window bounds are kept as raw strings; no parsing or ordering check happens here.
     */
    @SerializedName("parking_from")
    private String parking_from;
    @SerializedName("parking_to")
    private String parking_to;
    @SerializedName("created_at")
    private String created_at;

    /**
     * Field named like its element type; Java keeps type and variable names apart, so this
     * compiles.
     */
    @SerializedName("GetBookedSlots")
    private ArrayList<GetBookedSlots> GetBookedSlots;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSociety_id() {
        return society_id;
    }

    public void setSociety_id(Long society_id) {
        this.society_id = society_id;
    }

    public String getSlot_name() {
        return slot_name;
    }

    public void setSlot_name(String slot_name) {
        this.slot_name = slot_name;
    }

    public String getParking_from() {
        return parking_from;
    }

    public void setParking_from(String parking_from) {
        this.parking_from = parking_from;
    }

    public String getParking_to() {
        return parking_to;
    }

    public void setParking_to(String parking_to) {
        this.parking_to = parking_to;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the stored list itself, or null if the key was absent.
     */
    public ArrayList<GetBookedSlots> getGetBookedSlots() {
        return GetBookedSlots;
    }

    public void setGetBookedSlots(ArrayList<GetBookedSlots> getBookedSlots) {
        GetBookedSlots = getBookedSlots;
    }
}
