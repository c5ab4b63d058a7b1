/*
 * The contract for the history screen's requests: loading a page of history filtered by date
 * range, visitor name, phone and email; checking a visitor out; and the guard's accept action.
 */
package com.zalvetix.townlaboursecurity.view.fragment.history.presenter;

public interface HistoryFragmentHandler {

    public void getHistory(boolean isShowLoader ,int page, int limit, String sdate, String edate, String vname, String pphone,String semail);

    public void checkoutAPI(String ApiName, String mySocietyId, String uid,  String ownerphone, String societyId, String userphone, String username,String uuid);

    public void securityBypassAPI(String apiname,String userId,String token,int is_society_accepts,String type,String operator_id,String is_society_comment,String society_id,String user_phone,String user_purpose,String visitor_id,String start_time,String screenShot);
}
