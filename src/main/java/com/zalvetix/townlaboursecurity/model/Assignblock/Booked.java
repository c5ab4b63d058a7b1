/*
 * Holds a mutable pair of a booked flag and an id. The constructor sets both, and either can be
 * changed later through its setter.
 */
package com.zalvetix.townlaboursecurity.model.Assignblock;

public class Booked {

    private boolean isbooked;
    private String id;

    public Booked(boolean isbooked, String id) {
        this.isbooked = isbooked;
        this.id = id;
    }

    public boolean isIsbooked() {
        return isbooked;
    }

    public void setIsbooked(boolean isbooked) {
        this.isbooked = isbooked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
