/*
 * Contract for requesting a guest list filtered by search type and text.
 */
package com.zalvetix.townlaboursecurity.view.activity.guestList.presenter;

public interface GuestListActivityPresenterHandler {

    void getGuestList(String userId, String userType, String guestSearchType, String searchText);
}
