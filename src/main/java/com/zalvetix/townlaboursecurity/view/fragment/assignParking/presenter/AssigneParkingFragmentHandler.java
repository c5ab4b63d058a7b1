/*
 * Lists the parking-screen actions: load a society's slots, book one with vehicle and owner
 * details, and release a booking by its insert id.
 */
package com.zalvetix.townlaboursecurity.view.fragment.assignParking.presenter;

import com.zalvetix.townlaboursecurity.model.Assignblock.Booked;

public interface AssigneParkingFragmentHandler {

    public void getSocietySlot(String Society_id);

    public void BookSocietySlot(String Userid, String Slotid, String Vehiclenumber, Booked driver,String ownername,String ownerphone, String owneraddress);
    public void UnBookSocietySlot(String insert_id );

}
