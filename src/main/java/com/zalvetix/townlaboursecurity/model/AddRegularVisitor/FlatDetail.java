/*
 * Holds one tower-and-flat pair, read from and written to JSON under the keys tower, flat and
 * row_id. row_id is set only by the three-argument constructor and stays null otherwise.
 */
package com.zalvetix.townlaboursecurity.model.AddRegularVisitor;

import com.google.gson.annotations.SerializedName;

public class FlatDetail {

    @SerializedName("tower")
    private String tower;
    @SerializedName("flat")
    private String flat;
    @SerializedName("row_id")
    private String row_id;

    public FlatDetail(String tower, String flat) {
        this.tower = tower;
        this.flat = flat;
    }

    /**
     * Runs the two-argument constructor first and then adds row_id. There is no setter for row_id,
     * so it cannot change after construction.
     */
    public FlatDetail(String tower, String flat, String row_id) {
        this(tower, flat);
        this.row_id = row_id;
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

    public String getRow_id() {
        return row_id;
    }
}
