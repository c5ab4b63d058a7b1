/*
 * Turns each screen request into one asynchronous WebServices call and sends the reply back to
 * RegularVisitorsFragmentView. Every method follows the same pattern: it may show the progress
 * dialog, names the server action in a units string, usually adds the society id read from
 * SharedPref, and passes an anonymous handler. In all three outcomes each handler first hides the
 * progress dialog. It then sends success data to that request's result callback, or sends the
 * onError or onServerError text to showFeedBackMessage. The only state is the activity and view
 * given to the constructor, and every handler captures the view.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter;

import android.app.Activity;
import android.util.Log;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddRegularVisterHandler;
import com.zalvetix.townlaboursecurity.Web.handler.CheckInVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.CheckOutVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetRegularVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.GetVisitorCategoryHandler;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisiterResponse;
import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisitorDetailToServer;
import com.zalvetix.townlaboursecurity.model.checkInVisitor.CheckInVisitorResponse;
import com.zalvetix.townlaboursecurity.model.checkOutVisitor.CheckOutVisitorResponse;
import com.zalvetix.townlaboursecurity.model.getCategory.GetVisitorCategoryResponse;
import com.zalvetix.townlaboursecurity.model.getRegularVisitor.GetRegularVisitorResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.view.RegularVisitorsFragmentView;

public class RegularVisitorsFragmentPresenter implements RegularVisitorsFragmentHandler {

    private Activity mActivity;
    /**
     * Receives every handler callback, which calls it without a null check, so it must stay usable
     * until each outstanding request has answered.
     */
    private RegularVisitorsFragmentView fragmentView;

    public RegularVisitorsFragmentPresenter(Activity activity, RegularVisitorsFragmentView fragmentView) {
        this.mActivity = activity;
        this.fragmentView = fragmentView;
    }


    /**
     * Fetches the category list, sending only the action name and no society id, and sends the
     * result to onSuccessfullyGetCategoryList.
     */
    @Override
    public void getVisitorCategories() {
        fragmentView.showProgressBar();
        String units = "get_visitor_category";
        WebServices.mInstance.
                getVisitorCategory(units, new GetVisitorCategoryHandler() {
                    @Override
                    public void onSuccess(GetVisitorCategoryResponse response) {
                        fragmentView.hideProgressBar();
                        fragmentView.onSuccessfullyGetCategoryList(response);
                    }

                    @Override
                    public void onError(String message) {
                        fragmentView.hideProgressBar();
                        fragmentView.showFeedBackMessage(message);
                    }

                    @Override
                    public void onServerError(String message) {
                        fragmentView.hideProgressBar();
                        fragmentView.showFeedBackMessage(message);
                    }
                });
    }

    /**
     * Sends a new regular visitor. The values are positional: society id, name, phone, flat
     * detail, category id, three photos and two documents, in the order addRegularVisitor expects.
     * Success reaches onAddRegularMember, and every outcome is also written to the info log.
     */
    @Override
    public void addRegularAdvisor(AddRegularVisitorDetailToServer regularVisitorDetailToServer) {
        fragmentView.showProgressBar();
        String units = "add_regular_visitor";
        WebServices.mInstance.
                addRegularVisitor(units,
                        SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                        regularVisitorDetailToServer.getname(),
                        regularVisitorDetailToServer.getphone(),
                        regularVisitorDetailToServer.getFlatDetail(),
                        regularVisitorDetailToServer.getcat_id(),
                        regularVisitorDetailToServer.getimage(),
                        regularVisitorDetailToServer.getimage1(),
                        regularVisitorDetailToServer.getimage2(),
                        regularVisitorDetailToServer.getimagedoc1(),
                        regularVisitorDetailToServer.getimagedoc2(),

                        new AddRegularVisterHandler() {
                            @Override
                            public void onSuccess(AddRegularVisiterResponse response) {
                                fragmentView.hideProgressBar();
                                fragmentView.onAddRegularMember(response);
                                Log.i("werqewrczxvzxcvxzcvxzv", response.getMessage() + "");

                            }

                            @Override
                            public void onError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                                Log.i("werqewrczxvzxcvxzcvxzv", message + "");

                            }

                            @Override
                            public void onServerError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                                Log.i("werqewrczxvzxcvxzcvxzv", message + "");

                            }
                        });
    }

    /**
     * Checks a regular member in under the regular_checkin action. The positional order is visitor
     * id, the three detail strings, society id, the fixed values "1" and "0", then the head count.
     */
    @Override
    public void checkInRegularMember(final String visitor_id, final String firstdetail, final String seconddetail, final String thirddetail, final String no_of_people) {
        fragmentView.showProgressBar();
        String units = "regular_checkin";

        WebServices.mInstance.
                checkInVisitor(units,
                        visitor_id,
                        firstdetail,
                        seconddetail,
                        thirddetail,
                        SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                        "1",
                        "0",
                        no_of_people,
                        new CheckInVisitorHandler() {
                            @Override
                            public void onSuccess(CheckInVisitorResponse response) {
                                fragmentView.hideProgressBar();
                                // Replaces the server's message with visitor_id so
                                // onCheckInRegularMember can tell which visitor the reply belongs
                                // to. The parameter is final so this anonymous class can capture
                                // it.
                                response.setMessage(visitor_id);

                                fragmentView.onCheckInRegularMember(response);
                            }

                            @Override
                            public void onError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }

                            @Override
                            public void onServerError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }
                        });
    }

    /**
     * Checks a member out, also under regular_checkin but with the fixed value "2". The order
     * differs from check-in: seconddetail, thirddetail and time_of_exit follow the id, and
     * firstdetail comes last, after "2".
     */
    @Override
    public void checkOutRegularMember(final String visitor_id, final String firstdetail, final String seconddetail, final String thirddetail, final String time_of_exit) {
        fragmentView.showProgressBar();
        String units = "regular_checkin";

        WebServices.mInstance.
                checkOutVisitor(units,
                        visitor_id,
                        seconddetail,
                        thirddetail,
                        time_of_exit,
                        SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                        "2",
                        firstdetail,
                        new CheckOutVisitorHandler() {
                            @Override
                            public void onSuccess(CheckOutVisitorResponse response) {
                                fragmentView.hideProgressBar();
                                // As with check-in, the message field carries visitor_id to
                                // onCheckOutRegularMember instead of the server text.
                                response.setMessage(visitor_id);

                                fragmentView.onCheckOutRegularMember(response);
                            }

                            @Override
                            public void onError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }

                            @Override
                            public void onServerError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }
                        });
    }

    /**
     * Sends the same fields in the same order as addRegularAdvisor, but to the
     * edit_regular_visitor action. Success goes to onUpdateRegularMember, and nothing is logged.
     */
    @Override
    public void updateRegularAdvisor(AddRegularVisitorDetailToServer regularVisitorDetailToServer) {
        fragmentView.showProgressBar();
        String units = "edit_regular_visitor";
        WebServices.mInstance.
                updateRegularVisitor(units,
                        SharedPref.getInstance().getstring(Constants.SOCIETY_ID),
                        regularVisitorDetailToServer.getname(),
                        regularVisitorDetailToServer.getphone(),
                        regularVisitorDetailToServer.getFlatDetail(),
                        regularVisitorDetailToServer.getcat_id(),
                        regularVisitorDetailToServer.getimage(),
                        regularVisitorDetailToServer.getimage1(),
                        regularVisitorDetailToServer.getimage2(),
                        regularVisitorDetailToServer.getimagedoc1(),
                        regularVisitorDetailToServer.getimagedoc2(),
                        new AddRegularVisterHandler() {
                            @Override
                            public void onSuccess(AddRegularVisiterResponse response) {
                                fragmentView.hideProgressBar();
                                fragmentView.onUpdateRegularMember(response);
                            }

                            @Override
                            public void onError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }

                            @Override
                            public void onServerError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }
                        });
    }

    /**
     * Loads one page of regular members and passes an empty string where getRegularMemberSearch
     * passes the search value.
     */
    @Override
    public void getRegularMember(String page) {
        // The dialog appears only for the first page, so later pages load without it. For example,
        // page "2" shows nothing, though every outcome still calls hideProgressBar. page must not
        // be null because equals is called on it.
        if (page.equals("0")) {
            fragmentView.showProgressBar();
        }

        String units = "get_regular_member";
        WebServices.mInstance.
                getRegularVisitor("", page,
                        units, SharedPref.getInstance().getstring(Constants.SOCIETY_ID),

                        new GetRegularVisitorHandler() {
                            @Override
                            public void onSuccess(GetRegularVisitorResponse response) {
                                fragmentView.hideProgressBar();
                                fragmentView.onSuccessfullyGetRegularVisitor(response);
                            }

                            @Override
                            public void onError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }

                            @Override
                            public void onServerError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }
                        });
    }


    /**
     * Always asks for page "0" and passes value in the slot that paging leaves empty. It shows no
     * progress dialog. Success goes to onSuccessfullyGetRegularVisitorSearch so the view can keep
     * search results apart from paged ones. value must not be null because toString is called on
     * it.
     */
    @Override
    public void getRegularMemberSearch(String filter, String value) {



        String units = "get_regular_member";
        WebServices.mInstance.
                getRegularVisitor(value.toString(), "0",
                        units, SharedPref.getInstance().getstring(Constants.SOCIETY_ID),

                        new GetRegularVisitorHandler() {
                            @Override
                            public void onSuccess(GetRegularVisitorResponse response) {
                                fragmentView.hideProgressBar();
                                fragmentView.onSuccessfullyGetRegularVisitorSearch(response);
                            }

                            @Override
                            public void onError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }

                            @Override
                            public void onServerError(String message) {
                                fragmentView.hideProgressBar();
                                fragmentView.showFeedBackMessage(message);
                            }
                        });
    }
}
