/*
 * Turns screen requests into calls on the shared WebServices.mInstance and routes each reply back
 * to a UserMatchedActivityView. Every request passes an anonymous handler. On success, the
 * matching view callback receives the parsed model; on an error or server error, the message is
 * shown as feedback. The visitor info, flat list and visitor submission requests show a progress
 * bar first and hide it in every callback, while the block list request never touches the bar.
 * Submission also reads the society and user ids from SharedPref and the flat detail from
 * AllLocalHandler.detailToServer2.
 */
package com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.presenter;

import android.app.Activity;
import android.util.Log;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetBlockListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetFlatListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoHandler;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorDetailToServer;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.view.UserMatchedActivityView;

public class UserMatchedActivityPresenter implements UserMatchedActivityHandler {

    Activity activity;
    /**
     * Receives every progress, feedback and result callback from the request handlers below.
     */
    UserMatchedActivityView view;

    public UserMatchedActivityPresenter(Activity activity, UserMatchedActivityView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void getVisitorInfo(String userId ,String token) {
        view.showProgressBar();
        WebServices.mInstance.getVisitorInfo(userId, token, new VisitorInfoHandler() {
            @Override
            public void onSuccess(VisitorInfo visitorInfo) {
                view.hideProgressBar();
                view.onSuccessfulyGetVisitorInfo(visitorInfo);
            }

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
        });
    }

    @Override
    public void hitFaceFeatureApi(AddVisitorDetailToServer detailToServer, String towerId, String flatId) {
        view.showProgressBar();
        hitAddVisitorApi(detailToServer, towerId, flatId);
    }

    @Override
    public void getFlatList(String blockId, String societyId, String token) {
        view.showProgressBar();
        WebServices.mInstance.getFlatList(blockId, societyId, token, new GetFlatListHandler() {
            @Override
            public void onSuccess(GetFlatsList flatsList) {
                view.hideProgressBar();
                view.onSuccessfullyGetList(flatsList);
            }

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
        });
    }

    @Override
    public void getBlockList(String societyId, String token) {
        // No progress bar is shown or hidden here, so a block list reply never hides the indicator
        // of another request that is still running.
        WebServices.mInstance.getBlockList(societyId, token, new GetBlockListHandler() {
            @Override
            public void onError(String message) {
                view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                view.showFeedBackMessage(message);
            }

            @Override
            public void onSuccess(GetBlokList getBlokList) {
                view.onSuccessfullyGetBlockList(getBlokList);
            }
        });
    }

    /**
     * Sends the visitor to the add-visitor service with type Constants.ADD_VISITOR_NEW. It
     * combines fields from detailToServer, ids from SharedPref, and the flat detail held in
     * AllLocalHandler.detailToServer2.
     */
    private void hitAddVisitorApi(AddVisitorDetailToServer detailToServer, String towerId, String flatId) {
        // Tower and flat are sent only as a pair; if either is missing, both are cleared
        if (towerId == null || towerId.equals("") || towerId.isEmpty() || flatId == null || flatId.equals("") || flatId.isEmpty()) {
            // Example: a towerId of "12" with a null flatId becomes two empty strings, so the
            // request never carries only half of the pair.
            towerId = "";
            flatId = "";
        }

        // Logs the tower, flat, society, user and visitor fields at error level under the tag
        // photoadd, just before the request is sent.
        Log.e("photoadd", "" + flatId + " " + towerId + " " + SharedPref.getInstance().getstring(Constants.SOCIETY_ID)
                + " " + SharedPref.getInstance().getstring(Constants.USER_ID) + " " + detailToServer.getSocietyUserId()
                + " " + detailToServer.getName() + " " + detailToServer.getMobile() + " " + detailToServer.getVehicle()
                + " " + detailToServer.getPurpose());

        // Arguments are positional, and the literal "", "0", "" and "" fill fixed slots.
        // AllLocalHandler.detailToServer2 must already be set, because getFlatDetail is called on
        // it directly.
        WebServices.mInstance.addVisitorById(detailToServer.getNote(), "", detailToServer.getPasscode(), "0",
                detailToServer.getGovtidString(), detailToServer.getGovtid(),"","",AllLocalHandler.detailToServer2.getFlatDetail(),
                towerId,flatId, Constants.ADD_VISITOR_NEW,
                SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                SharedPref.getInstance().getstring(Constants.USER_ID),
                detailToServer.getSocietyUserId(), detailToServer.getName(), detailToServer.getMobile(), detailToServer.getVehicle(),
                detailToServer.getPurpose(), detailToServer.getImage(), detailToServer.getImage1(), detailToServer.getImage2(), new AddVisitorHandler() {
                    @Override
                    public void onSuccess(AddVisitorResponse1 responses) {
                        view.hideProgressBar();
                        // Only a status of 200 reaches onSuccessfullSubmitDetail; any other status
                        // hides the progress bar and shows nothing else.
                        if (responses.getStatus() == 200) {
                            view.onSuccessfullSubmitDetail(responses);
                        }
                    }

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
                });
    }
}
