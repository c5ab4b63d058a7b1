/*
 * Turns the visitors screen's requests into calls on the shared WebServices instance and reports
 * each outcome back to the view. Each method hands WebServices an anonymous handler, and whichever
 * of its three callbacks fires decides what the view sees. Both error callbacks show the message
 * as feedback, while success passes the parsed response to a view method for that request. Three
 * of the four calls show the progress bar before the request and hide it in every callback, so the
 * bar is cleared on any outcome. The block-list call never touches the bar.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GetBlockListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetFlatListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetSocietyUsersHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoMobileHandler;
import com.zalvetix.townlaboursecurity.model.allSocietyUsers.GetSocietyUsersResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.view.fragment.Visitors.view.VisitorsFragmentView;

public class VisitorsFragmentPresenter implements VisitorsFragmentHandler {

    private Activity activity;
    /**
     * Receives every progress, feedback and result callback for the presenter's whole life.
     */
    private VisitorsFragmentView view;

    public VisitorsFragmentPresenter(Activity activity,VisitorsFragmentView view) {
        this.activity=activity;
        this.view = view;
    }

    @Override
    public void getVisitorInfoFromMobile(String mobile, String token) {
        // Shown before the request so that whichever callback fires first has a bar to hide.
        view.showProgressBar();
        WebServices.mInstance.getVisitorInfoFromMobile(mobile, token, new VisitorInfoMobileHandler() {
            @Override
            public void onError(String message) {
                // onError and onServerError are handled identically, so the view cannot tell which
                // of the two fired.
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }

            @Override
            public void onSuccess(VisitorInfoMobile response) {
                view.hideProgressBar();
                view.onSuccessfulyGetVisitorInfo(response);
            }
        });

    }

    @Override
    public void getFlatList(String societyId, String blockId, String token) {
        view.showProgressBar();
        WebServices.mInstance.getFlatList(societyId,blockId,token, new GetFlatListHandler() {
            @Override
            public void onError(String message) {
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }

            @Override
            public void onSuccess(GetFlatsList response) {
                view.hideProgressBar();
                // The flat list is delivered through onSuccessfullyGetList, so the view must treat
                // that callback as the flat result.
                view.onSuccessfullyGetList(response);
            }
        });
    }

    @Override
    public void getBlockList(String societyId, String token) {

        // No progress bar is shown here, so the callbacks only forward the message or the block
        // list. If this runs alongside a call that does show the bar, only that other call's
        // callbacks hide it.
        WebServices.mInstance.getBlockList(societyId,token, new GetBlockListHandler() {
            @Override
            public void onError(String message) {
                view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                view.showFeedBackMessage(message);
            }

            @Override
            public void onSuccess(GetBlokList response) {
                view.onSuccessfullyGetBlockList(response);
            }
        });

    }

    @Override
    public void getSocietyUsersList(String society_id, String token) {
        view.showProgressBar();
        WebServices.mInstance.getSocietyUsersList(society_id,token, new GetSocietyUsersHandler() {
            @Override
            public void onError(String message) {
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                view.hideProgressBar();
                view.showFeedBackMessage(message);
            }

            @Override
            public void onSuccess(GetSocietyUsersResponse response) {
                view.hideProgressBar();
                view.onSuccessfullyGetSocietyUsersList(response);
            }
        });
    }
}
