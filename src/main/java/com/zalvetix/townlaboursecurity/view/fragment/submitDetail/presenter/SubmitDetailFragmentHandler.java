/*
 * Contract the submit-detail presenter offers its view: each method starts one server request
 * (categories, visitor lookups, block and flat lists, visitor submission), and its result comes
 * back to the view through callbacks rather than a return value.
 */
package com.zalvetix.townlaboursecurity.view.fragment.submitDetail.presenter;

import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorDetailToServer;

public interface SubmitDetailFragmentHandler {

    public void getCategories(String societyId);
    public void getVisitorInfoFromMobile(String othersValue,String othersValue1);
    public void getBlockList(String othersValue,String othersValue1);
    public void getFlatList(String societyId,String blockId,String flatId);
    public void getVisitorInfoFromMobileAlre(String othersValue,String othersValue1);
    public void hitFaceFeatureApi(AddVisitorDetailToServer detailToServer, String blockIdPos,String flatIdPos);
}
