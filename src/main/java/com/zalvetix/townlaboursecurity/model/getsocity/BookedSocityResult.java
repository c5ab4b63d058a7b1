/*
 * Holds one parking-slot record as Gson reads it from JSON, with its society id, time window and
 * creation time, plus a nested list of GetBookedSlotsdata entries taken from the "GetBookedSlots"
 * array. There is no explicit constructor and no check, so any key missing from the payload leaves
 * its field null. Every value, times and ids included, stays a raw string that callers must parse
 * themselves.
 */
package com.zalvetix.townlaboursecurity.model.getsocity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookedSocityResult {
    @SerializedName("id")
    private String id;
    @SerializedName("society_id")
    private String society_id;
    @SerializedName("slot_name")
    private String slot_name;
    @SerializedName("parking_from")
    private String parking_from;
    @SerializedName("parking_to")
    private String parking_to;
    @SerializedName("created_at")
    private String created_at;
    /**
     * Gson matches this key case-sensitively, so a payload spelled "getBookedSlots" would leave
     * this list null rather than empty.
     */
    @SerializedName("GetBookedSlots")
    private java.util.List<GetBookedSlotsdata> GetBookedSlots;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSociety_id() {
        return society_id;
    }

    public void setSociety_id(String society_id) {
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

    public List<GetBookedSlotsdata> getGetBookedSlots() {
        return GetBookedSlots;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * bare assignment reaches the field without this.
     */
    public void setGetBookedSlots(List<GetBookedSlotsdata> getBookedSlots) {
        GetBookedSlots = getBookedSlots;
    }
}
