/*
 * Contract the events screen uses to ask its presenter for a society's events, given a request key
 * and a society ID.
 */
package com.zalvetix.townlaboursecurity.view.fragment.event.presenter;

public interface EventsFragmentHandler {
    void getEvents(String getAllParties, String societyId);
}
