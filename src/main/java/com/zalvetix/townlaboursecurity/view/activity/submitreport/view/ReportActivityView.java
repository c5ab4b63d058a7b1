/*
 * Screen actions the presenter drives: progress display, error feedback and submit success.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitreport.view;

import com.zalvetix.townlaboursecurity.model.ReportResponse.ReportResponse;

public interface ReportActivityView {
    void showProgressBar();

    void hideProgressBar();

    void showFeedBackMessage(String errorMessage);

    void onSuccessfullySubmit(ReportResponse report);
}
