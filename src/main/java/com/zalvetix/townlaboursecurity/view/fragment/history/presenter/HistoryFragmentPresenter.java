/*
 * Turns the history screen's requests into WebServices calls and reports each outcome back through
 * HistoryFragmentView. Each request may show the loader, then calls the shared
 * WebServices.mInstance with an anonymous handler. Each callback hides the loader before passing
 * on the result or the error text. checkoutAPI and securityBypassAPI also add a fixed action
 * string to the call, so their callers never supply it.
 */
package com.zalvetix.townlaboursecurity.view.fragment.history.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.CheckoutBGuradHandler;
import com.zalvetix.townlaboursecurity.Web.handler.HistoryHandler;
import com.zalvetix.townlaboursecurity.Web.handler.HistoryHandlerCheckout;
import com.zalvetix.townlaboursecurity.model.checkoutbygyard.CheckoutByGuardResponse;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse1;
import com.zalvetix.townlaboursecurity.view.fragment.history.view.HistoryFragmentView;

public class HistoryFragmentPresenter implements HistoryFragmentHandler {

    Activity activity;
    /**
     * Receives every callback from the three requests, and the presenter never clears it.
     */
    HistoryFragmentView view;

    public HistoryFragmentPresenter(Activity activity, HistoryFragmentView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void getHistory(final boolean isShowLoader, int page, int limit, String sdate, String edate, String vname, String pphone,String semail) {
        // Both showing and hiding the loader depend on isShowLoader, so a quiet refresh never
        // touches the progress bar. The parameter is final so that the callbacks below can read
        // it.
        if(isShowLoader){
            view.showProgressBar();
        }
        WebServices.mInstance.getHistory(page,limit,sdate,edate,vname,pphone,semail, new HistoryHandler() {
            @Override
            public void onSuccess(HistoryResponse historyResponse) {
                if(isShowLoader){
                    view.hideProgressBar();
                }
                // For any status other than 200, the loader is still hidden, but the view gets no
                // callback and no message.
                if(historyResponse.getStatus() == 200) {

                    view.onSuccessfullyGetHistory(historyResponse);

                }
            }
            @Override
            public void onError(String message) {
                if(isShowLoader){
                    view.hideProgressBar();
                }
                // onError and onServerError are handled the same way: each passes its message text
                // straight to the view.
                view.showFeedBackMessage(message);
            }

            @Override
            public void onServerError(String message) {
                if(isShowLoader){
                    view.hideProgressBar();
                }
                view.showFeedBackMessage(message);
            }
        });
    }

    @Override
    public void checkoutAPI(String ApiName, String mySocietyId, String uid,String ownerphone, String societyId, String userphone, String username,String uuid)  {
        // Unlike getHistory, this method always shows the loader, and each of the three callbacks
        // hides it before reporting.
        view.showProgressBar();

        // The fixed value "normal_visitor_checkout" goes between mySocietyId and uid, and the
        // other arguments keep the caller's order.
        WebServices.mInstance.checkoutHistory(ApiName, mySocietyId, "normal_visitor_checkout", uid,ownerphone, societyId, userphone, username,uuid,new HistoryHandlerCheckout() {
            @Override
            public void onSuccessCheckout(HistoryResponse1 historyResponse) {
                view.hideProgressBar();
                view.onSuccessfullyCheckout(historyResponse);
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
    public void securityBypassAPI(String apiname,String userId,String token,int is_society_accepts,String type,String operator_id,String is_society_comment,String society_id,String user_phone,String user_purpose,String visitor_id,String start_time,String screenShot) {
        // The fixed value "accept_visitorByGuard" is placed right after is_society_accepts.
        WebServices.mInstance.checkoutbyguaard(apiname,userId,token,is_society_accepts,"accept_visitorByGuard",type,operator_id,is_society_comment,society_id,user_phone,user_purpose,visitor_id,start_time,screenShot,new CheckoutBGuradHandler() {
            @Override
            public void onSuccess(CheckoutByGuardResponse checkoutByGuardResponse, int position) {
                // The row position comes from the callback, not from this method's arguments. The
                // view resets that row first, then the loader is hidden and the fixed text
                // "Success" is shown.
                view.restAdapter(position);
                view.hideProgressBar();
                view.showFeedBackMessage("Success");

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
