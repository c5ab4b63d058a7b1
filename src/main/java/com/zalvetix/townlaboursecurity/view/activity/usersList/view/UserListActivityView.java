/*
 * Callbacks the presenter uses to drive the users-list screen: toggling a progress indicator,
 * showing a message and delivering the loaded users.
 */
package com.zalvetix.townlaboursecurity.view.activity.usersList.view;

import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;

public interface UserListActivityView {
    public void showProgressBar();

    public void hideProgressBar();

    public void showFeedBackMessage(String mgs);

    void onSuccessfullyGetSocietyUsersList(GetSocietyUsersResponse response);
}
