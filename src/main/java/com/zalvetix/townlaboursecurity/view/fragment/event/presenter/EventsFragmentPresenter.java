/*
 * Presenter that fetches the event list through the shared WebServices instance and reports the
 * outcome to an EventsFragmentView. getEvents shows the progress indicator before the request
 * starts. Each of the three callbacks hides the indicator first, then passes on either the full
 * response or a message.
 */
package com.zalvetix.townlaboursecurity.view.fragment.event.presenter;

import android.app.Activity;

import com.zalvetix.townlaboursecurity.Web.WebServices;
import com.zalvetix.townlaboursecurity.Web.handler.GetEventsHandler;
import com.zalvetix.townlaboursecurity.model.getEventList.EventListResponse;
import com.zalvetix.townlaboursecurity.view.fragment.event.view.EventsFragmentView;

public class EventsFragmentPresenter implements EventsFragmentHandler {

    EventsFragmentView  view;
    Activity activity;

    public EventsFragmentPresenter(Activity activity, EventsFragmentView view) {
        this.activity=activity;
        this.view=view;
    }

    @Override
    public void getEvents(String key, String societyId) {
        view.showProgressBar();

        // The key is forwarded unchanged, so the caller decides which list is requested;
        // EventsFragment passes "list_today_parties".
        WebServices.mInstance.getEventList(key,societyId, new GetEventsHandler() {
            @Override
            public void onSuccess(EventListResponse response) {

                view.hideProgressBar();
                view.onSuccessfullyGetEvents(response);
            }

            @Override
            public void onError(String message) {

                view.hideProgressBar();
                view.showFeedBackMessage(message);

            }

            // Server errors get the same handling as ordinary errors, so the view cannot tell the
            // two apart.
            @Override
            public void onServerError(String message) {

                view.hideProgressBar();
                view.showFeedBackMessage(message);

            }
        });
    }
}
