/*
 * Describes one booked-slot entry as Gson reads it from the "GetBookedSlots" array of
 * BookedSocityResult. Besides the slot name, society id and time window that the parent also
 * carries, it adds a slot number, a person name and a car number. Every field is a String that
 * defaults to null, and the setters store values unchanged, so any format checks or conversions of
 * times and numbers happen wherever these values are used.
 */
package com.zalvetix.townlaboursecurity.model.getsocity;

import com.google.gson.annotations.SerializedName;

public class GetBookedSlotsdata {
    @SerializedName("id")
    private String id;
    @SerializedName("society_id")
    private String society_id;
    @SerializedName("slot_name")
    private String slot_name;
    /**
     * slot_num is kept as text, so sorting by it compares characters, and "10" sorts before "9".
     */
    @SerializedName("slot_num")
    private String slot_num;
    @SerializedName("name")
    private String name;
    @SerializedName("car_num")
    private String car_num;
    /**
     * parking_from and parking_to are separate, unvalidated strings, and nothing here ensures that
     * the start lies before the end.
     */
    @SerializedName("parking_from")
    private String parking_from;
    @SerializedName("parking_to")
    private String parking_to;
    @SerializedName("created_at")
    private String created_at;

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

    public String getSlot_num() {
        return slot_num;
    }

    public void setSlot_num(String slot_num) {
        this.slot_num = slot_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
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
}
