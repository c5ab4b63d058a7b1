/*
 * Contract for requesting a guest list with four strings, matched by position.
 */
package com.zalvetix.townlaboursecurity.view.fragment.guest.presenter;

public interface GuestOtpFragmentPresenterHandler {

    void getGuestList(String user_id, String society_id, String flat, String tower);

}
