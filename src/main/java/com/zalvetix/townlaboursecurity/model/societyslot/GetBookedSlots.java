/*
 * Gson fills one booked-slot record, holding an id, a society id, a slot name and a slot number,
 * through plain accessors; SocietySlotResult holds a list of these.
 */
package com.zalvetix.townlaboursecurity.model.societyslot;

import com.google.gson.annotations.SerializedName;

public class GetBookedSlots {

    @SerializedName("id")
    private Long id;
    /**
     * Kept as a String here, while SocietySlotResult types the same key as a Long, so comparing
     * the two needs a conversion.
     */
    @SerializedName("society_id")
    private String society_id;
    @SerializedName("slot_name")
    private String slot_name;
    @SerializedName("slot_num")
    private String slot_num;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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
}
