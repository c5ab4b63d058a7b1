/*
 * Callbacks a scanner screen gives its presenter: showing and hiding progress, showing a message,
 * and taking a verified result.
 */
package com.zalvetix.townlaboursecurity.view.activity.scanner.view;

import com.zalvetix.townlaboursecurity.model.DefaultResponse;

public interface VisitorQRActivityView {

    void showFeedBackMessage(String error);

    void showProgressBar();

    void hideProgressBar();

    void onSuccessfullyVerify(DefaultResponse verifyQRHandler);
}
