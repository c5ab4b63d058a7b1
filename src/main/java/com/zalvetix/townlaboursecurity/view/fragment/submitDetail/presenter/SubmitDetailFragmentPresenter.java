/*
 * Presenter for the visitor submit-detail screen. Each public method forwards its arguments to the
 * shared WebServices instance and, through an anonymous handler, passes the success body to a
 * matching view callback or the error text to showFeedBackMessage. Most calls show the progress
 * bar before the request and hide it in every callback, but getBlockList never touches it.
 * Submission runs from hitFaceFeatureApi into hitAddVisitorApi, which combines the passed detail
 * object with society and user ids from SharedPref and the flat detail held in
 * AllLocalHandler.detailToServer2, so all of these must be set before submitting.
 */
package com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalvetix.townlaboursecurity.R;
import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.AllLocalHandler;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetBlockListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetFlatListHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoHandler;
import com.zalvetix.townlaboursecurity.Web.handler.VisitorInfoMobileHandler;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorDetailToServer;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryPurposeResponse;
import com.zalvetix.townlaboursecurity.model.getBlokList.GetBlokList;
import com.zalvetix.townlaboursecurity.model.getFlatList.GetFlatsList;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfo;
import com.zalvetix.townlaboursecurity.model.visitorInfo.VisitorInfoMobile;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.fragment.submitDetail.view.SubmitDetailFragmentView;

public class SubmitDetailFragmentPresenter implements SubmitDetailFragmentHandler{

    /**
     * The activity context and the view that every callback reports to; both come from the
     * constructor and are never replaced.
     */
    Activity activity;
    SubmitDetailFragmentView view;
    AddVisitorResponse1 responseBody123;
    public SubmitDetailFragmentPresenter(Activity activity , SubmitDetailFragmentView view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void hitFaceFeatureApi(AddVisitorDetailToServer detailToServer, String blockIdPos, String flatIdPos) {
        view.showProgressBar();
        hitAddVisitorApi(detailToServer,blockIdPos,flatIdPos);

    }

    @Override
    public void getVisitorInfoFromMobileAlre(String mobile, String societyId) {
        view.showProgressBar();
        WebServices.mInstance.getVisitorInfoFromMobile(mobile, societyId, new VisitorInfoMobileHandler() {
            @Override
            public void onSuccess(VisitorInfoMobile body) {

                view.hideProgressBar();
                view.onSuccessfulyGetVisitorInfoAlredy(body);
            }

            @Override
            public void onError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }
        });
    }

    @Override
    public void getFlatList(String societyId, String userId, String blockId) {

        view.showProgressBar();
        WebServices.mInstance.getFlatList(societyId, userId, blockId, new GetFlatListHandler() {
            @Override
            public void onSuccess(GetFlatsList body) {
                view.hideProgressBar();
                view.onSuccessfullyGetList(body);
            }

            @Override
            public void onError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }
        });

    }

    @Override
    public void getBlockList(String societyId, String userId) {

        WebServices.mInstance.getBlockList(societyId, userId, new GetBlockListHandler() {
            @Override
            public void onSuccess(GetBlokList body) {
                view.onSuccessfullyGetBlockList(body);
            }

            @Override
            public void onError(String error) {

                view.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String error) {

                view.showFeedBackMessage(error);
            }
        });
    }

    @Override
    public void getVisitorInfoFromMobile(String mobile, String societyId) {

        view.showProgressBar();
        WebServices.mInstance.getVisitorInfo(mobile, societyId, new VisitorInfoHandler() {
            @Override
            public void onSuccess(VisitorInfo body) {

                view.hideProgressBar();
                view.onSuccessfulyGetVisitorInfo(body);
            }

            @Override
            public void onError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }
        });

    }

    @Override
    public void getCategories(String societyId) {

        view.showProgressBar();
        // The second argument is a fixed literal matching the method name. The visitor purposes
        // come back as a DeliveryPurposeResponse through a DeliveryHandler.
        WebServices.mInstance.get_visitor_purpose(societyId, "get_visitor_purpose", new DeliveryHandler() {
            @Override
            public void onSuccess(DeliveryPurposeResponse successResponse) {

                view.hideProgressBar();
                view.onSuccessfullyGetCategories(successResponse);
            }

            @Override
            public void onError(String failureResponse) {

                view.hideProgressBar();
                view.showFeedBackMessage(failureResponse);
            }

            @Override
            public void onServerError(String serverError) {

                view.hideProgressBar();
                view.showFeedBackMessage(serverError);
            }
        });

    }


    /**
     * Builds the add-visitor request from three sources: fields of detailToServer, the flat detail
     * in AllLocalHandler.detailToServer2, and the society and user ids read from SharedPref.
     * Several positional arguments are fixed literals (empty strings and "0"), so the order of
     * arguments must match the WebServices signature exactly.
     */
    private void hitAddVisitorApi(AddVisitorDetailToServer detailToServer,String blockId,String  flatId)
    {
        // If either id is null or empty, both are sent as empty strings, so a block never goes out
        // without its flat or the other way round. For example, blockId "4" with flatId null goes
        // out as "" and "". Null is tested first, so equals never runs on a null value.
        if (blockId==null||blockId.equals("")||blockId.isEmpty()||flatId==null||flatId.equals("")||flatId.isEmpty())
        {
            blockId="";
            flatId="";
        }

        WebServices.mInstance.addVisitorById(detailToServer.getNote(), "", detailToServer.getPasscode(), "0", detailToServer.getGovtidString(), detailToServer.getGovtid(), detailToServer.getBodyTemperature(), "",AllLocalHandler.detailToServer2.getFlatDetail(),blockId,flatId, Constants.ADD_VISITOR_NEW, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), SharedPref.getInstance().getstring(Constants.USER_ID), detailToServer.getSocietyUserId(), detailToServer.getName(), detailToServer.getMobile(), detailToServer.getVehicle(), detailToServer.getPurpose(), detailToServer.getImage(), detailToServer.getImage1(), detailToServer.getImage2(), new AddVisitorHandler() {
            @Override
            public void onSuccess(AddVisitorResponse1 body) {

                view.hideProgressBar();
                // Only status 200 reaches the view's success callback; any other status just hides
                // the bar and shows no message, leaving the form as it was.
                if(body.getStatus()==200){

                    view.onSuccessfullSubmitDetail(body);
                }

            }

            @Override
            public void onError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String error) {

                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }
        });

    }
    private  void showAlert(int isHot)
    {


        if(isHot==0)
        {
            view.onSuccessfullSubmitDetail(responseBody123);
        }
        else {

            new android.app.AlertDialog.Builder(activity)
                    .setTitle("Allowed")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            view.onSuccessfullSubmitDetail(responseBody123);
                        }
                    })
                    .setIcon(R.drawable.tick)
                    .show();
        }


    }

}
