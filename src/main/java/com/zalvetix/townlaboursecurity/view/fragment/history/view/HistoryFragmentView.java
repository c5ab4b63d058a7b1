/*
 * The calls the history presenter makes on its screen: results of loading and checkout, showing
 * and hiding the loader, feedback text, and resetting one list row by its position.
 */
package com.zalvetix.townlaboursecurity.view.fragment.history.view;

import com.zalvetix.townlaboursecurity.model.history.HistoryResponse;
import com.zalvetix.townlaboursecurity.model.history.HistoryResponse1;

public interface HistoryFragmentView {

    public void onSuccessfullyGetHistory(HistoryResponse historyResponse);

    public void onSuccessfullyCheckout(HistoryResponse1 historyResponse);

    public void showProgressBar();

    public void hideProgressBar();

    public void showFeedBackMessage(String feedBackMessage);

    void restAdapter(int position);
}
