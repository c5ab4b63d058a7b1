/*
 * Callbacks the events presenter drives: progress show and hide around the request, then either an
 * error message or the full response.
 */
package com.zalvetix.townlaboursecurity.view.fragment.event.view;

import com.zalvetix.townlaboursecurity.model.getEventList.EventListResponse;

public interface EventsFragmentView {

    void showProgressBar();

    void hideProgressBar();

    void showFeedBackMessage(String message);

    void onSuccessfullyGetEvents(EventListResponse response);

}
