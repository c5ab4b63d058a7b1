/*
 * Requests a screen makes of its presenter: load visitor info, fetch the block and flat lists for
 * a society, and submit visitor details with a tower and flat.
 */
package com.zalvetix.townlaboursecurity.view.activity.userFaceMatched.presenter;

import com.zalvetix.townlaboursecurity.model.addVisitor.AddVisitorDetailToServer;

public interface UserMatchedActivityHandler {

    void getVisitorInfo(String userId,String token);

    void hitFaceFeatureApi(AddVisitorDetailToServer detailToServer,String towerId,String flatId);

    void getFlatList(String blockId,String societyId,String token);
    void getBlockList(String societyId,String token);

}
