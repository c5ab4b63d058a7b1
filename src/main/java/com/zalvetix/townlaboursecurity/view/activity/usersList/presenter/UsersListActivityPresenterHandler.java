/*
 * Actions the users-list screen asks its presenter for: loading the society's users and sending a
 * notification.
 */
package com.zalvetix.townlaboursecurity.view.activity.usersList.presenter;

public interface UsersListActivityPresenterHandler {
    void getSocietyUsersList(String societyId, String authorization);

    void callNotification(String societyUserId, String token);
}
