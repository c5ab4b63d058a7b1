/*
 * Sends a report through the web service while the view shows progress. It shows the progress bar
 * before the request and hides it in each of the three callbacks. On success the response is
 * passed to the view. On an error or server error the message is shown as feedback.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitreport.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.ReportHandler;
import com.zalvetix.townlaboursecurity.model.ReportResponse.ReportResponse;
import com.zalvetix.townlaboursecurity.view.activity.submitreport.view.ReportActivityView;

import java.io.File;

public class ReportActivityPresenter implements ReportActivityHandler {
    ReportActivityView view;
    Activity activity;

    public ReportActivityPresenter(Activity activity,ReportActivityView view) {
        this.view=view;
        this.activity = activity;
    }

    @Override
    public void submitReport(String type, String desc, File imgFile, File imgFile2, String societyId, String userId) {
        // Shown before the request, so it is visible while the upload runs.
        view.showProgressBar();

        // Null image files are passed through unchanged to the web service.
        WebServices.mInstance.submitReport(type, desc, imgFile, imgFile2, societyId, userId, new ReportHandler() {
            @Override
            public void OnSuccess(ReportResponse response) {
                // Hidden before the success dialog opens, so the two do not overlap.
                view.hideProgressBar();
                view.onSuccessfullySubmit(response);
            }

            @Override
            public void onError(String error) {
                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }

            @Override
            public void onServerError(String error) {
                // Server errors are shown the same way as other errors.
                view.hideProgressBar();
                view.showFeedBackMessage(error);
            }
        });


    }
}
