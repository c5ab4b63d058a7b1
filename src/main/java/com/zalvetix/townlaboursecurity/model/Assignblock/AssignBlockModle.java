/*
 * Pairs a list of block names with a list of booked slots. Both lists are stored exactly as
 * passed, with no copy and no null check, and there are no setters to replace them.
 */
package com.zalvetix.townlaboursecurity.model.Assignblock;

import com.zalvetix.townlaboursecurity.model.societyslot.GetBookedSlots;

import java.util.List;

public class AssignBlockModle {

    private List<String> blocks;
    private List<GetBookedSlots> bookedSlots;

    public AssignBlockModle(List<String> blocks, List<GetBookedSlots> bookedSlots) {
        this.blocks = blocks;
        this.bookedSlots = bookedSlots;
    }

    public List<String> getBlocks() {
        return blocks;
    }

    public List<GetBookedSlots> getBookedSlots() {
        return bookedSlots;
    }
}
