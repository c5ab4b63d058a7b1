/*
 * Declares the requests a regular-visitors screen can make through its presenter: paged and
 * searched member lists, visitor categories, adding or editing a regular visitor, and checking a
 * member in or out. Each call returns nothing, and the presenter reports results back through the
 * view.
 */
package com.zalvetix.townlaboursecurity.view.fragment.regularVisitors.presenter;

import com.zalvetix.townlaboursecurity.model.AddRegularVisitor.AddRegularVisitorDetailToServer;

public interface RegularVisitorsFragmentHandler {

    void getRegularMember(String page);

    void getVisitorCategories();

    void addRegularAdvisor(AddRegularVisitorDetailToServer regularVisitorDetailToServer);

    void checkInRegularMember(String visitor_id, String firstdetail, String seconddetail, String thirddetail, String no_of_people);
    void checkOutRegularMember(String visitor_id, String firstdetail, String seconddetail, String thirddetail, String time_of_exit);

    void updateRegularAdvisor(AddRegularVisitorDetailToServer regularVisitorDetailToServer);

    void getRegularMemberSearch(String filter, String value);
}
