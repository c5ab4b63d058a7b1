/*
 * Sends the visitor collected by the earlier screens to the server once the photo screen reaches
 * next(), choosing between two web calls. When the saved REGISTRATION_BASE is "3",
 * add_event_visitors posts the name, contact, company details and image from detailToServer, and
 * on success it starts a fresh HomeActivity task. Otherwise addVisitorById posts the full visit
 * record, including the flats held in detailToServer2, and on success it opens the parking
 * assignment screen. Both calls keep the progress dialog up until a callback hides it, and each
 * failure shows the message on rootLayout.
 */
package com.zalvetix.townlaboursecurity.view.activity.visitorPhotoCapture;

import android.content.Intent;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.AddVisitorHandler;
import com.zalvetix.townlaboursecurity.Web.handler.DeliveryResponsehandler;
import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorResponse1;
import com.zalvetix.townlaboursecurity.model.deliveryPurpose.DeliveryResponse;
import com.zalvetix.townlaboursecurity.utils.Constants;
import com.zalvetix.townlaboursecurity.utils.SharedPref;
import com.zalvetix.townlaboursecurity.view.activity.assignParkingToVisitor.AssignParkingToVisitorActivity;
import com.zalvetix.townlaboursecurity.view.activity.home.HomeActivity;

import java.util.ArrayList;

/**
 * The photo screen of the commercial and event flows: after the photos it adds the visitor that
 * detailToServer holds, as an event visitor when REGISTRATION_BASE is "3".
 */
public class VisitorPhotoCaptureCommercial extends VisitorPhotoCaptureActivity {

    /** Here the photos join the record that the form before this screen filled. */
    @Override
    void clearData() {
    }

    /** The face match belongs to the residential registration: here the photos go straight on. */
    @Override
    void classify() {
        next();
    }

    @Override
    void next() {
        // The dialog stays up until one of the three callbacks of whichever call runs below hides
        // it.
        baseShowProgressDialog();
        if (SharedPref.getInstance().getstring("REGISTRATION_BASE").equals("3")) {
            WebServices.mInstance.add_event_visitors(detailToServer.getCountry(), detailToServer.getDesignation(), detailToServer.getCompany(), "add_event_visitors",
                    SharedPref.getInstance().getstring(Constants.SOCIETY_ID), detailToServer.getName(), detailToServer.getMobile(), "", detailToServer.getEmail(),
                    detailToServer.getImage(), new DeliveryResponsehandler() {
                        @Override
                        public void onSuccess(DeliveryResponse deliveryResponse) {
                            baseHideProgressDialog();
                            Intent intent = new Intent(VisitorPhotoCaptureCommercial.this, HomeActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes this screen and the forms
                            // before it from the task, so Back from HomeActivity cannot return to
                            // the finished registration.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String error) {
                            baseHideProgressDialog();
                            // On failure the screen stays open and detailToServer is left as it
                            // was, so calling next() again resends the same data.
                            showToast(rootLayout, error);
                        }

                        @Override
                        public void onServerError(String serverError) {
                            baseHideProgressDialog();
                            showToast(rootLayout, serverError);
                        }
                    });
        } else {
            WebServices.mInstance.addVisitorById(detailToServer.getNote(), "", detailToServer.getPasscode(), "0", detailToServer.getGovtId(), detailToServer.getGovtid(),
                    detailToServer.getBodyTemperature(), detailToServer.getImage_url(), detailToServer2.getFlatDetail(), detailToServer.getFlat(), detailToServer.getTower(),
                    Constants.ADD_VISITOR_NEW, SharedPref.getInstance().getstring(Constants.SOCIETY_ID), SharedPref.getInstance().getstring(Constants.USER_ID),
                    detailToServer.getSocietyUserId(), detailToServer.getName(), detailToServer.getMobile(), detailToServer.getVehicle(), detailToServer.getPurpose(),
                    detailToServer.getImage(), detailToServer.getImage1(), detailToServer.getImage2(), new AddVisitorHandler() {
                        @Override
                        public void onSuccess(AddVisitorResponse1 response) {
                            baseHideProgressDialog();
                            // The response's isAllow value is kept in shared preferences, where it
                            // outlives this activity.
                            SharedPref.getInstance().setString(Constants.Package_status, response.getIsAllow());
                            // The flats that the whom-to-meet screen's Next handed on belong to this visit alone.
                            detailToServer2.setFlatDetail(new ArrayList<>());
                            // Unlike the event branch, this start sets no flags and does not
                            // finish, so this activity stays in the task below the parking screen.
                            Intent intent = new Intent(VisitorPhotoCaptureCommercial.this, AssignParkingToVisitorActivity.class);
                            // The visitor's name, vehicle and mobile number go along as extras, so
                            // the parking screen gets them without reading detailToServer.
                            intent.putExtra("HomeRequest", "SubmitRequest");
                            intent.putExtra(Constants.visiterName, detailToServer.getName());
                            intent.putExtra(Constants.visitervichlenumber, detailToServer.getVehicle());
                            intent.putExtra(Constants.mobile, detailToServer.getMobile());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String error) {
                            baseHideProgressDialog();
                            showToast(rootLayout, error);
                        }

                        @Override
                        public void onServerError(String serverError) {
                            baseHideProgressDialog();
                            showToast(rootLayout, serverError);
                        }
                    });
        }
    }
}
