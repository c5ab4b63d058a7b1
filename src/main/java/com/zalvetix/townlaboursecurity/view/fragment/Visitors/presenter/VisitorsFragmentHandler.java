/*
 * Declares the four lookups the visitors screen asks for: visitor by mobile, flats, blocks and
 * society users.
 */
package com.zalvetix.townlaboursecurity.view.fragment.Visitors.presenter;

public interface VisitorsFragmentHandler {
    void getVisitorInfoFromMobile(String mobile,String token);
    void getFlatList(String societyId,String blockId,String user);
    void getBlockList(String society_id,String token);
    void getSocietyUsersList(String society_id, String token);
}
