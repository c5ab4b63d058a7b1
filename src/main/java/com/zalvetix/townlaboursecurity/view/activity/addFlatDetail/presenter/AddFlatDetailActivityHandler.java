/*
 * The requests the add-flat-detail screen can make of its presenter: flats of a block, the block
 * list, and deleting a flat detail.
 */
package com.zalvetix.townlaboursecurity.view.activity.addFlatDetail.presenter;

public interface AddFlatDetailActivityHandler {

    void getFlatList(final String blockId, final String userId, final String token);

    void getBlockList(final String userId, final String token);

    void deleteFlatDetail(final int position, final String rowId, final String token);

}
