/*
 * Presenter that loads a society's user list through the shared WebServices instance and reports
 * progress and results back to the view it was given. Each of the three request callbacks hides
 * the progress bar first, then passes on either a message or the response.
 */
package com.zalvetix.townlaboursecurity.view.activity.usersList.presenter;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietyUsersHandler;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.view.activity.usersList.view.UserListActivityView;

public class UsersListActivityPresenter implements UsersListActivityPresenterHandler {

    private UserListActivityView view;


    public UsersListActivityPresenter(UserListActivityView view) {
        this.view = view;

    }

    @Override
    public void getSocietyUsersList(String societyId, String authorization) {
        // The bar is shown before the request starts, and each callback below hides it again.
        view.showProgressBar();
        WebServices.mInstance.getSocietyUsersList(societyId, authorization, new GetSocietyUsersHandler() {
            @Override
            public void onError(String error) {
                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String serverError) {
                view.hideProgressBar();
                view.showFeedBackMessage(serverError);
            }

            @Override
            public void onSuccess(GetSocietyUsersResponse getSocietyUsersResponse) {
                view.hideProgressBar();
                view.onSuccessfullyGetSocietyUsersList(getSocietyUsersResponse);
            }
        });
    }

    @Override
    public void callNotification(String societyId, String token) {
        // Only the token is forwarded. The society id is not used here.
        WebServices.mInstance.callNotification(token);
    }


}
